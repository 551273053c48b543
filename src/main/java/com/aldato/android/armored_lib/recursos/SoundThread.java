/*
 * Plays sound codes on a thread of its own, so callers never block on SoundPool. play stores a
 * code in a five-slot ring buffer and wakes the thread. run takes codes in order and turns each
 * into a SoundManager.play call. When the slot at readIndex holds -1 it sleeps on the buffer's
 * monitor. stopThread clears running and wakes the loop, which then exits before taking more
 * codes; code 100 also ends the loop.
 */
package com.aldato.android.armored_lib.recursos;

public final class SoundThread extends Thread implements Component
{
	private int[] queue;
    private boolean running;
    private byte readIndex;
    private byte writeIndex;

    public SoundThread()
    {
    	setName("SOUND_THREAD");

        // Five slots, each starting at -1, the empty marker.
        queue = new int[0x5];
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
			int i = queue[readIndex];
			if (i >= 0)
			{
				queue[readIndex] = -1;
				readIndex++;
				if (readIndex >= queue.length)
					readIndex = 0;
			}
			return i;
		}
    }

	/**
	 * Writes without checking whether the slot is free. With five codes pending, the next one
	 * replaces the oldest unread code. A negative code looks the same as an empty slot.
	 */
	public final void play(int s)
    {
		synchronized (queue)
		{
			queue[writeIndex] = s;
			writeIndex++;
			if (writeIndex >= queue.length)
				writeIndex = 0;
			queue.notify();
		}
    }

	public final void stopThread()
    {
		synchronized (queue)
		{
			running = false;
			queue.notify();
		}
    }

    @Override
    public final void run()
    {
		while(this.running)
		{
			int result = takeNext();

			if(result < 0)
			{
				synchronized (queue)
				{
					try
					{
						// Checked under the lock, so a sound or a stop that came after takeNext
						// is not waited past.
						if (running && queue[readIndex] < 0)
							queue.wait();
					}
					catch (InterruptedException e)
					{
					}
				}
			}
			else
			{
				// Codes 0 to 29 come in groups of three: code / 3 is the soundIds index, and code
				// % 3 picks the volume divisor 1, 2 or 4. Example: 22 gives index 7 and divisor 2,
				// with priority 5. Codes 30 to 34 play indexes 10 to 14 at full volume. Codes not
				// listed are dropped silently.
				switch(result)
				{
					case 0:
						SoundManager.play(0, 2, 1);
						break;
					case 1:
						SoundManager.play(0, 2, 2);
						break;
					case 2:
						SoundManager.play(0, 2, 4);
						break;

					case 3:
						SoundManager.play(1, 2, 1);
						break;
					case 4:
						SoundManager.play(1, 2, 2);
						break;
					case 5:
						SoundManager.play(1, 2, 4);
						break;

					case 6:
						SoundManager.play(2, 2, 1);
						break;
					case 7:
						SoundManager.play(2, 2, 2);
						break;
					case 8:
						SoundManager.play(2, 2, 4);
						break;

					case 9:
						SoundManager.play(3, 2, 1);
						break;
					case 10:
						SoundManager.play(3, 2, 2);
						break;
					case 11:
						SoundManager.play(3, 2, 4);
						break;

					case 12:
						SoundManager.play(4, 2, 1);
						break;
					case 13:
						SoundManager.play(4, 2, 2);
						break;
					case 14:
						SoundManager.play(4, 2, 4);
						break;

					case 15:
						SoundManager.play(5, 3, 1);
						break;
					case 16:
						SoundManager.play(5, 3, 2);
						break;
					case 17:
						SoundManager.play(5, 3, 4);
						break;

					case 18:
						SoundManager.play(6, 4, 1);
						break;
					case 19:
						SoundManager.play(6, 4, 2);
						break;
					case 20:
						SoundManager.play(6, 4, 4);
						break;

					case 21:
						SoundManager.play(7, 5, 1);
						break;
					case 22:
						SoundManager.play(7, 5, 2);
						break;
					case 23:
						SoundManager.play(7, 5, 4);
						break;

					case 24:
						SoundManager.play(8, 0, 1);
						break;
					case 25:
						SoundManager.play(8, 0, 2);
						break;
					case 26:
						SoundManager.play(8, 0, 4);
						break;

					case 27:
						SoundManager.play(9, 1, 1);
						break;
					case 28:
						SoundManager.play(9, 1, 2);
						break;
					case 29:
						SoundManager.play(9, 1, 4);
						break;

					case 30:
						SoundManager.play(10, 5, 1);
						break;

					case 31:
						SoundManager.play(11, 5, 1);
						break;

					case 32:
						// Index 12 takes SoundManager's system-volume path.
						SoundManager.play(12, 1, 1);
						break;

					case 33:
						SoundManager.play(13, 1, 1);
						break;

					case 34:
						SoundManager.play(14, 1, 1);
						break;

					/**
					 * Comando para terminar el hilo
					 */
					case 100:
						// Returns from run directly, so codes still queued are not played.
						return;
				}
			}
		}
    }
}
