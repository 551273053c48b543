/*
 * Click handler that marks the rating prompt as answered, calls finishAfterRating, opens the
 * market page for GameState.ratingPackage and cancels the dialog.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aldato.android.armored_lib.recursos.GameState;

final class RateAppListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  RateAppListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The preference is saved before startActivity, so it stays stored even if starting the intent
    // throws.
    GameState.savePreference("preguntado_rating", true);
    GameActivity.finishAfterRating(activity);
    String url = "http://market.android.com/details?id=" + GameState.ratingPackage;
    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    dialog.cancel();
  }
}
