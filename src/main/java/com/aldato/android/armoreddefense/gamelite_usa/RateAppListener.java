package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldato.android.armored_lib.recursos.GameState;

final class RateAppListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  RateAppListener(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The answered flag is saved before the store opens, so it is stored even if starting the
    // activity fails. This uses ratingPackage, not marketPackage.
    GameState.savePreference("preguntado_rating", true);
    GameActivity.finishAfterRating(activity);
    String str = "http://market.android.com/details?id=" + GameState.ratingPackage;
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(str));
    activity.startActivity(localIntent);
    paramDialogInterface.cancel();
  }
}
