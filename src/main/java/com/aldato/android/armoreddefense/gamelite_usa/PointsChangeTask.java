package com.aldato.android.armoreddefense.gamelite_usa;

/**
 * Runnable that passes its activity to GameActivity.showPointsChange when run.
 */
final class PointsChangeTask
  implements Runnable
{
  final GameActivity activity;

  PointsChangeTask(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void run()
  {
    GameActivity.showPointsChange(activity);
  }
}
