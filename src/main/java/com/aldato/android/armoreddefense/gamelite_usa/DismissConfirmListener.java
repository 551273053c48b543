package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class DismissConfirmListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  DismissConfirmListener(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  /**
   * Button handler that only cancels its dialog, leaving game state untouched.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
