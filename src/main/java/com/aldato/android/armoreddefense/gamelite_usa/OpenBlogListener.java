/*
 * Click handler that opens a fixed web address with an ACTION_VIEW intent and then calls pauseGame
 * on the activity. It leaves the dialog open.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenBlogListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  OpenBlogListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://gameblog.example")));
    activity.pauseGame();
  }
}
