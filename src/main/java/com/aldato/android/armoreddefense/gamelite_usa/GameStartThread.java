package com.aldato.android.armoreddefense.gamelite_usa;

import android.os.Bundle;
import android.os.Message;

public final class GameStartThread extends Thread 
{
	
	final GameActivity activity;
	private MessageHandler handler;
	
	// Constructor with an argument that specifies Handler on main thread
	// to which messages will be sent by this thread.
	public GameStartThread(GameActivity g, MessageHandler h) 
	{
		activity = g;
		// Store the handler we will use to communicate with

		handler = h;
	}

	@Override
	public final void run() 
	{
		activity.startLevelRender(); // CARGO LOS RECURSOS. 

		// Send message to main thread announcing that the level is loaded
		Message message = handler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putByte("pantalla", (byte) 15);
		bundle.putByte("boton", (byte) 0);
		bundle.putByte("carrera", (byte) 0);
		bundle.putByte("nivel", (byte) 0);
		message.setData(bundle);
		handler.sendMessage(message);
	}
}
