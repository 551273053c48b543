package com.aldato.android.armored_lib.recursos;

import android.view.KeyEvent;

import java.util.concurrent.ArrayBlockingQueue;

public final class KeyEventRecord {

	/**
	 * Indica si hay un evento o no.
	 */
	public byte hasEvent;
	
	/**
	 * Indica el momento del evento.
	 */
	public long eventTime;
	
	/**
	 * Identifica el tipo de la acción: 1 pulsada, 2 soltada, 0 otra.
	 */
	public int actionType;
	
	/**
	 * Identifica el código de la tecla.
	 */
	public int keyCode;
	
	public int posX;
	
	public int posY;	
	
	/**
	 * Cola donde se publican los eventos.
	 */
	public ArrayBlockingQueue queue;
	
	/**
	 * Construye un evento registrable.
	 * @param queue cola donde se publicará el evento
	 */
	public KeyEventRecord(ArrayBlockingQueue queue) {
		this.queue = queue;
	}
	
	/**
	 * Rellena los datos a partir del evento de teclado.
	 * @param event evento producido
	 */
	public final void record(final KeyEvent event) {
		// record never resets this flag; clearing it is left to whoever reads the record.
		hasEvent = 1;
		switch(event.getAction())
		{
			case KeyEvent.ACTION_DOWN:
			actionType = 1;
			break;
			case KeyEvent.ACTION_UP:
			actionType = 2;
			break;
			default:
			actionType = 0;
			break;				
		}
		// posX and posY are not set by record and keep whatever values they had before.
		eventTime = event.getEventTime();
		keyCode = event.getKeyCode();
	}
	
	/**
	 * Publica el evento en la cola de eventos.
	 */
	public final void enqueue(){
		// Queues this same object, not a copy, so reusing it before the consumer reads it changes
		// the queued data. ArrayBlockingQueue.add throws IllegalStateException when the queue is
		// full.
		queue.add(this);
	}
}
