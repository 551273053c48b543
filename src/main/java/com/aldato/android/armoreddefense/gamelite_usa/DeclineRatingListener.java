package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;

final class DeclineRatingListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  DeclineRatingListener(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Stores the same answered flag as RateAppListener but opens no store page before closing.
    GameState.savePreference("preguntado_rating", true);
    GameActivity.finishAfterRating(activity);
    paramDialogInterface.cancel();
  }
}
