/*
 * Click handler that calls pauseGame on the activity and then cancels the dialog, for any button
 * id.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class PauseAndDismissListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  PauseAndDismissListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    activity.pauseGame();
    dialog.cancel();
  }
}
