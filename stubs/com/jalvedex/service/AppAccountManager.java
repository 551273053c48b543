package com.jalvedex.service;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.jalvedex.jsbridge.Papaya;

/** Stand-in for the client library's wrapper of Android's account manager: the accounts the app may see. */
public final class AppAccountManager
{
	private static final AppAccountManager wrapper = new AppAccountManager();

	public static AppAccountManager getWrapper()
	{
		return wrapper;
	}

	public Account[] listAccounts()
	{
		return AccountManager.get(Papaya.getApplicationContext()).getAccounts();
	}

	public Account[] listAccountsByType(String type)
	{
		return AccountManager.get(Papaya.getApplicationContext()).getAccountsByType(type);
	}
}
