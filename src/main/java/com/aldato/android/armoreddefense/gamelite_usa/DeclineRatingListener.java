/*
 * Click handler that marks the rating prompt as answered by saving "preguntado_rating" as true,
 * then calls finishAfterRating and cancels the dialog, for any button id.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;

final class DeclineRatingListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  DeclineRatingListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    GameState.savePreference("preguntado_rating", true);
    GameActivity.finishAfterRating(activity);
    dialog.cancel();
  }
}
