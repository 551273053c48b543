package com.aldato.android.armored_lib.recursos;

/**
 * Escribir en el guardado
 */
public final class SaveThread extends Thread implements Component
{
	private int[] queue;
    private boolean running;
    private byte readIndex;
    private byte writeIndex;

    public SaveThread()
    {
    	setName("SALVAR_THREAD");

        queue = new int[1];
        for(byte i = 0; i < queue.length; i++)
            queue[i] = -1;

        writeIndex = 0;
        readIndex = 0;
        running = true;
    }

	private int takeNext()
    {
    	synchronized (queue)
		{
			int d = queue[readIndex];
			if (d >= 0)
			{
				queue[readIndex] = -1;
				readIndex++;
				if (readIndex >= queue.length)
					readIndex = 0;
			}
			return d;
		}

    }

	public final void enqueue()
	{
		synchronized (queue)
		{
			queue[writeIndex] = 0;
			writeIndex++;

			if(writeIndex >= queue.length)
				writeIndex = 0;

			queue.notify();
		}
	}

	public final void stopThread()
    {
		synchronized (queue)
		{
			running = false;
			queue[writeIndex] = -1;
			queue.notify();
		}
    }

    @Override
    public final void run()
    {
		while(running)
		{
			if(takeNext() >= 0)
			{
				//Confirmed that the value exist

				if(ServerGame.saveMgr != null)
					ServerGame.saveMgr.enqueue();

				//end if have a value
			}
			else
			{
				synchronized (queue)
				{
					try
					{
						// Checked under the lock, so an enqueue or a stop that came after
						// takeNext is not waited past.
						if (running && queue[readIndex] < 0)
							queue.wait();
					}
					catch (InterruptedException e)
					{}
				}

				//end waiting proccess
			}

			//end backgound loop
		}
    }
}
