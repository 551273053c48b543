package com.aldato.android.armored_lib.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

/**
 * Un MenuButton es un tipo que representa un botón táctil. Está soportado por
 * Objetos del tipo Bitmap, como esqueleto y imagen. A partir de una a tres
 * String, a este conjunto de letras le llamaremos etiqueta de botón
 * <code>label</code>. MenuButton es responsable de cargar, dibujar y
 * determinar si el usuario ha pulsado en sus límites, pero no deberá ejecutar
 * ninguna otra acción.
 * <p>
 * MenuButton definirá el los objetos de tipo <code>Rect</code> que se deben
 * encajar. y las posiciones donde pintar el texto. Estas posiciones son siempre
 * respecto a la esquina superior izquierda del bitmap. Para cambiarlos, use
 * setPosition(x,y) del tipo MenuButtón.
 */
public class MenuButton implements GameConstants {

	protected Bitmap bitmap;
	protected Bitmap altBitmap;

	protected Rect bgSrc;
	protected Rect bounds;
	public int boxWidth;
	public int boxHeight;

	private boolean visible;
	private boolean selected;

	public int posX;
	public int posY;
	private int width;
	private int height;

	/** Enumera todas las cadenas a dibujar en la etiqueta del botón.
	 */
	protected String[] labels;
	/** Enumera los parámetros para cada string en <code>labels</code>. pinturas
	 * mientras que una opción es seleccionada por el usuario.
	 */
	protected Paint[] selectedPaints;
	/** Similar a selectedPaints; pinturas cuando la opción no es seleccionada. */
	protected Paint[] unselectedPaints;
	/** El número de etiquetas sincronizadas por pinturas */
	protected int labelCount;

	/** Coordenada X de la etiqueta del bitmap. */
	protected int textX;
	/**
	 * Coordenada Y de la top-most etiqueta del bitmap. Subsecuente entradas
	 * correspondientes a inferior asignaciones.
	 */
	protected int[] textY;

	protected String caption = "";

	/** Gráfico asignado a este botón */
	private Bitmap badgeBitmap;
	/** Posición por defecto de la insignia. */
	private int badgeX = 198;
	private int badgeY = 47;
	private boolean showBadge;
	private Rect badgeSrc, badgeDst;

	public MenuButton(Bitmap bitmap) {
		this.bitmap = this.altBitmap = bitmap;
		init(null);
	}

	public MenuButton(Bitmap bitmap, Bitmap altBitmap) {
		this.bitmap = bitmap;
		this.altBitmap = altBitmap;
		init(null);
	}

	public MenuButton(String[] labels) {
		bitmap = GameBitmaps.sideBitmaps[29];
		altBitmap = GameBitmaps.sideBitmaps[30];
		init(labels);
	}

	public MenuButton(String[] labels, Bitmap defaultBitmap) {
		this.bitmap = defaultBitmap;
		this.altBitmap = defaultBitmap;
		init(labels);
	}

	public final Rect getBounds() {
		return bounds;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/** Llena todas las variables necesarias por el tipo de clase. */
	private void init(String[] labels) {

		visible = true;
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		bgSrc = new Rect(0, 0, width, height);
		boxWidth = width;
		boxHeight = height;

		bounds = new Rect(0, 0, boxWidth, boxHeight);

		if (labels != null)
			createPaints(labels);
		else
			this.labels = null;

		// Buttons start selected, so the primary bitmap and black paints are used until
		// setSelected(false).
		selected = true;
	}// fin de init()

	/** Blanquea todos los colores de las letras del botón */
	public final void resetSelectedColor() {
		if (selectedPaints != null)
			for (int i = 0; i < selectedPaints.length; i++)
				if (selectedPaints[i] != null)
					selectedPaints[i].setARGB(0xFF, 0xFF, 0xFF, 0xFF);
	}

	/** Coloreo el texto general del botón */
	public final void setUnselectedColor(int r, int g, int b) {
		if (unselectedPaints != null)
			for (int i = 0; i < unselectedPaints.length; i++)
				if (unselectedPaints[i] != null)
					unselectedPaints[i].setARGB(0xFF, r, g, b);
	}

	/** Creates the text to be rendered on the button's bitmap. */
	private void createPaints(String[] labels) {
		this.labels = labels;

		if (this.labels != null) {
			labelCount = labels.length;
			selectedPaints = new Paint[labelCount];
			unselectedPaints = new Paint[labelCount];

			textY = new int[labelCount];

			int mSIZE_TXT_BOTONES = 14;

			if (GameState.isScaled) {
				mSIZE_TXT_BOTONES *= GameState.scaleFactor;
			}

			for (byte i = 0; i < labelCount; i++) {
				// Copies, so size changes here do not touch the shared paints. Label 0 keeps the
				// copied size, and later labels use 14, scaled.
				selectedPaints[i] = new Paint(GameState.getBlackTextPaint());

				if (i > 0) {
					selectedPaints[i].setTextSize(mSIZE_TXT_BOTONES);
				}
				unselectedPaints[i] = new Paint(GameState.getGrayTextPaint());

				if (i > 0) {
					unselectedPaints[i].setTextSize(mSIZE_TXT_BOTONES);
				}
			}
		}
	}

	public final void setLabels(String[] labels) {
		// draw still loops over labelCount, so the new array needs at least that many entries.
		// Extra entries are not drawn.
		this.labels = labels;

	}

	/**
	 * Move the button to the specified coordinates and update the labels to be
	 * centered in that position.
	 */
	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
		// offsetTo keeps the size, and the labels are laid out again from the new bounds.
		bounds.offsetTo(x, y);
		layoutLabels();
	}

	/**
	 * Text rendering positions depend on the button's current "box" coordinates
	 * and <code>Paint.Align</code>.
	 */
	protected void layoutLabels() {

		if (labels != null) {
			// Calcular la posición desde donde pintar el texto
			textX = bounds.left + bounds.width() / 2;
			// Paint.ascent is negative, so subtracting half of it moves the baseline down. Every
			// line uses label 0's ascent. With top 100, height 60 and ascent −14, a single label
			// sits at 137, two labels sit at 123 and 144, and a third sits at 158.
			int ascent = (int) selectedPaints[0].ascent();

			if (labelCount == 1) {
				textY[0] = bounds.top + bounds.height() / 2 - ascent / 2;
			} else {
				textY[0] = bounds.top + bounds.height() / 2 + ascent / 2;
				textY[1] = bounds.top + bounds.height() / 2 - ascent;
			}

			// Labels past index 2 keep y 0.
			if (labelCount == 3) {
				textY[2] = textY[1] - ascent;
			}
		}

	}// fin de layoutLabels()

	/** Dibuja los botones y labels en pantalla. */
	public void draw(Canvas canvas) {
		if (visible) {
			if (selected) {
				canvas.drawBitmap(bitmap, bgSrc, bounds, null);

				// //*** Aviso: black ****//
				if (labels != null) {
					for (byte i = 0; i < labelCount; i++)
						canvas.drawText(labels[i], textX, textY[i], selectedPaints[i]);
				}
			} else {
				canvas.drawBitmap(altBitmap, bgSrc, bounds, null);

				// //*** Aviso: gray ****//
				if (labels != null) {
					for (byte i = 0; i < labelCount; i++)
						canvas.drawText(labels[i], textX, textY[i], unselectedPaints[i]);
				}
			}

			// Render whatever badge may be attached to this button
			if (showBadge) {
				// Repositioned on every draw, so the badge follows setPosition. Its offsets are
				// relative to the button's top-left.
				badgeDst.offsetTo(bounds.left + badgeX, bounds.top + badgeY);

				canvas.drawBitmap(badgeBitmap, badgeSrc, badgeDst, null);
			}
		}
	}// fin de draw()

	/**
	 * Return true if the specified coordinates fall within the bounds of this
	 * button.
	 */
	public final boolean contains(int x, int y) {
		// Rect.contains counts the left and top edges but not the right and bottom ones.
		return bounds.contains(x, y);
	}// fin de contains()

	/** Cambia la proporciones de los textos */
	public final void setTextSize(int mEscala) {
		// Needs a button built with labels, because otherwise the paint arrays are null.
		selectedPaints[0].setTextSize(mEscala);
		unselectedPaints[0].setTextSize(mEscala);
	}

	public final void setLabel(String string) {
		labels[0] = string;
	}

	public final void setSelected(boolean highlighted) {
		this.selected = highlighted;
	}

	/** Devuelve el estado de seleccionado del botón. */
	public final boolean isSelected() {
		return selected;
	}

	/** Desaparecen las etiquetas, por ejemplo. */
	public final void hide() {
		visible = false;
	}

	/** Informa de su estado actual. */
	public final boolean isVisible() {
		return visible;
	}

	/** Inicia la insignia si fuera necesario . */
	public final void initBadge() {
		
			badgeBitmap = GameBitmaps.sideBitmaps[55];
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			badgeSrc = new Rect(0, 0, badgeBitmap.getWidth(),
					badgeBitmap.getHeight());
			badgeDst = new Rect(badgeSrc);

			if (GameState.isScaled) {
				// Each call multiplies the offsets by scaleFactor again and resets width and
				// height from the bitmap.
				badgeX *= GameState.scaleFactor;
				badgeY *= GameState.scaleFactor;
			}
	
			showBadge = true;
	}

	/**
	 * Adds or removes a badge to/from this button. If this button has no badge
	 * bitmap, invoke initBadge() before calling this method.
	 */
	public final void setBadgeVisible(boolean show) {
		// Without initBadge the badge cannot be shown.
		if (badgeBitmap == null)
			showBadge = false;
		else
			showBadge = show;
	}
	// fin de setBadgeVisible()
}// fin de MenuBotón
