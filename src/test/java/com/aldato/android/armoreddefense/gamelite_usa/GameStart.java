package com.aldato.android.armoreddefense.gamelite_usa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric as a phone would and plays the taps given in the property
 * "taps", writing what the screen shows to target/start/*.png. Runs only when asked:
 *
 *   mvn -B test -Dtest=GameStart -Dtaps="shot menu;160,140;wait 500;shot scenarios"
 *
 * Steps, separated by ';': "x,y" taps a screen point (320x480), "drag x0,y0,x1,y1" drags,
 * "back" presses the back key, "wait ms" waits, "shot name" writes target/start/name.png,
 * "item n" picks item n of the dialog on screen, and "msg p,b,c,n" sends the activity's handler
 * the message a menu sends (pantalla, boton, carrera, nivel), e.g. "msg 2,0,0,0" starts scenario 0
 * at career 0, level 0 from behind the scenario buttons' map check.
 * Without taps it shows the main menu in target/start/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart
{
	@Test
	public void start() throws Exception
	{
		Phone phone = new Phone().waitMs(1500);
		String taps = System.getProperty("taps", "shot start");
		for (String step : taps.split(";")) {
			String s = step.trim();
			if (s.isEmpty())
				continue;
			String[] p = s.split("[ ,]+");
			if (s.startsWith("shot"))
				System.out.println("screen: " + phone.waitMs(300).shot(p[1]));
			else if (s.startsWith("wait"))
				phone.waitMs(Long.parseLong(p[1]));
			else if (s.startsWith("back"))
				phone.back();
			else if (s.startsWith("item"))
				phone.item(Integer.parseInt(p[1]));
			else if (s.startsWith("msg"))
				phone.send(Byte.parseByte(p[1]), Byte.parseByte(p[2]), Byte.parseByte(p[3]), Byte.parseByte(p[4]));
			else if (s.startsWith("drag"))
				phone.drag(Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
			else
				phone.tap(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
		}
		phone.close();
	}
}
