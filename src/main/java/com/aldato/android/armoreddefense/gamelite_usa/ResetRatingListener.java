/*
 * Click handler that stores 0 under "contador_rating", calls finishAfterRating and cancels the
 * dialog. Unlike the decline handler, it leaves "preguntado_rating" unchanged.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;

final class ResetRatingListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  ResetRatingListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    GameState.savePreference("contador_rating", 0);
    GameActivity.finishAfterRating(activity);
    dialog.cancel();
  }
}
