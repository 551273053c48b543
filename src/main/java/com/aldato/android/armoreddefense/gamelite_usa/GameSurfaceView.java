package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameLoopControl;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.MainLoop;
import com.aldato.android.armored_lib.recursos.ScreenThread;

/**
 * Surface that hosts the game loop thread.
 */
public final class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback, GameConstants
{
	private GameLoopControl renderer;

	/** The Activity Context */
	private Context context;

	private MessageHandler handler;
	
	private int mode = 1;

	private final String className = getClass().getName();
	
	// Constructor with an argument that specifies Handler on main thread
	// to which messages will be sent by this thread.
	public GameSurfaceView(Context ctx, boolean ismenu, MessageHandler h) 
	{
		super(ctx);
		context = ctx;
		
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		handler = h;
		
		if(ismenu){
			renderer = new ScreenThread(holder, handler);
		}
		else{
			renderer = new MainLoop(holder, context, handler);
		}
			
		setId(1111);
		
		setFocusable(true); // make sure we get key events
	}

	public final void attachHandler(MessageHandler h) 
	{
		handler = h;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		
		renderer = new ScreenThread(holder, handler);
	}

	public final GameLoopControl getRenderer() 
	{
		return renderer;
	}

	@Override
	public final void onWindowFocusChanged(boolean hasWindowFocus) 
	{
		pauseOrResumeLoop(hasWindowFocus);

	}
	
	private final void pauseOrResumeLoop(boolean hasFocus) 
	{
		
            if ( !hasFocus )
            {
            		if(renderer != null){
                	renderer.pause();
            	}
            }
            
            else
            {
            	if(renderer != null)
            	{
            		Thread.State state = renderer.getThreadState();
            		
            		if ( ((Thread) renderer).isAlive() )
            		{
            			renderer.resumeLoop();
            		}
            		else if ( state != Thread.State.NEW )
            		{
            			// The loop thread has finished: ask the activity to restart it
            			Message message = handler.obtainMessage();
            			Bundle bundle = new Bundle();
            			bundle.putByte("pantalla", (byte) 6);
            			bundle.putByte("boton", (byte) 0);
            			bundle.putByte("carrera", (byte) 0);
            			bundle.putByte("nivel", (byte) 0);
            			message.setData(bundle);
            			handler.sendMessage(message);
            		}
            	}	
            }

	}

	// This method is invoked when surface will be destroyed. 
	// So we make sure we call SurfaceThread.join for the thread to die before we return.
	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Make sure first we stop the thread. 
		// To do this set variable running to false. 
		this.renderer.setRunning(false);
		boolean retry = true;
		while (retry) 
		{
			try 
			{
				((Thread) this.renderer).join();
				retry = false;
			} 
			catch (InterruptedException e) 
			{
				// We will try it again and again...
			}
		}
	}

	// Invoked when surface is created the first time.
	@Override
	public final void surfaceCreated(SurfaceHolder holder) 
	{
		if ( this.renderer!= null )
		{
			this.renderer.setPhase(-2);
				
		}
	}


	// Invoked when surface changes ( including first creation )
	@Override
	public final void surfaceChanged(SurfaceHolder holder,int format,int width,int height ) 
	{ 
		if ( this.renderer !=null )
		{
			this.renderer.setSurfaceSize( width, height );
				
			this.renderer.setPhase(4);
			this.renderer.setRunning( true );

	    	if(((Thread) this.renderer).getState() == Thread.State.NEW )
	    	{
	    		this.renderer.setPaused( GameState.startPaused.booleanValue() );
				((Thread) this.renderer).start();
	    	}

		}

	}

}
