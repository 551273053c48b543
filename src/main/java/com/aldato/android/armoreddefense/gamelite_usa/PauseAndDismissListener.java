package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class PauseAndDismissListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  PauseAndDismissListener(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Pauses the game first, then cancels the dialog that raised the click.
    activity.pauseGame();
    paramDialogInterface.cancel();
  }
}
