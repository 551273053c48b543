package com.aldato.android.armoreddefense.gamelite_usa;

/**
 * Runnable that passes its activity to GameActivity.access$4200 when run.
 */
final class ActivityTask
  implements Runnable
{
  final GameActivity activity;

  ActivityTask(GameActivity paramGameActivity)
  {
    activity = paramGameActivity;
  }

  @Override
  public final void run()
  {
    GameActivity.access$4200(activity);
  }
}
