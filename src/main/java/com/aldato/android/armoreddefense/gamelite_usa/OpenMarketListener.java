package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldato.android.armored_lib.recursos.GameState;

final class OpenMarketListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  OpenMarketListener(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The link is built from marketPackage; the game pauses only after the view activity is
    // started, and the dialog is not cancelled here.
    String str = "http://market.android.com/details?id=" + GameState.marketPackage;
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
    activity.startActivity(localIntent);
    activity.pauseGame();
  }
}
