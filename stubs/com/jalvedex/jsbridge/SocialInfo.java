package com.jalvedex.jsbridge;

/** Stand-in for the client library's social ids: the app's id on the network, given at sign-in; none here. */
final class SocialInfo
{
	static String socialId;
}
