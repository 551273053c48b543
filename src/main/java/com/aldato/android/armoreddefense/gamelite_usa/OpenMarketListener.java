/*
 * Click handler that opens the market details page for GameState.marketPackage through an
 * ACTION_VIEW intent, then calls pauseGame; the dialog is not cancelled.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldato.android.armored_lib.recursos.GameState;

final class OpenMarketListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  OpenMarketListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The package name is appended as the id value with no encoding. For example, com.example.app
    // becomes id=com.example.app.
    String url = "http://market.android.com/details?id=" + GameState.marketPackage;
    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    activity.pauseGame();
  }
}
