/*
 * Click handler that cancels the dialog it was clicked in and does nothing else, whatever button
 * id arrives.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class DismissRetryListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  DismissRetryListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.cancel();
  }
}
