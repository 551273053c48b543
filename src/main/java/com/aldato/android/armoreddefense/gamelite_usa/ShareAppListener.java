/*
 * Click handler that builds a share message, passes it to PPYSocial.recommendMyApp, then cancels
 * the dialog.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;
import com.jalvedex.social.PPYSocial;

final class ShareAppListener
  implements DialogInterface.OnClickListener
{
  final GameActivity activity;

  ShareAppListener(GameActivity g)
  {
    activity = g;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The text is the prefix, a space, the activity's recommendLabel, a colon and a space, then
    // the link. For example, "Try", "Game" and "L" give "Try Game: L".
    PPYSocial.recommendMyApp(GameState.recommendPrefix + " " + activity.recommendLabel + ": " + GameState.recommendLink);
    dialog.cancel();
  }
}
