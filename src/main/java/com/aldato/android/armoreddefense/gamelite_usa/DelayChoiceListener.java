/*
 * Click handler that turns a list choice into a wave delay. It cancels the dialog first, then for
 * ids 1 to 5 passes GameState.defaultDelay or a fixed value to GameActivity.setWaveDelay.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;

final class DelayChoiceListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  DelayChoiceListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    dialog.cancel();
    // Id 0 and any id outside 0..5 leave the delay unchanged. For example, id 3 passes 3000 and id
    // 5 passes 10000.
    if ((id >= 0) && (id < 6))
    {
      switch (id)
      {
      case 1:
        GameActivity.setWaveDelay(activity, GameState.defaultDelay);
        break;
      case 2:
        GameActivity.setWaveDelay(activity, 1000);
        break;
      case 3:
        GameActivity.setWaveDelay(activity, 3000);
        break;
      case 4:
        GameActivity.setWaveDelay(activity, 5000);
        break;
      case 5:
        GameActivity.setWaveDelay(activity, 10000);
        break;
      default:
        break;
      }
    }
  }
}
