/*
 * One lane of the runner game, holding a sprite near the left edge that jumps on onTap and
 * obstacles that spawn at the right edge and scroll left. RenderThread calls draw each frame with
 * the canvas translated to the lane's top. draw advances the jump, renders the ground line,
 * obstacles and sprite, ends the game via GameManager.finish on a hit, and schedules the next
 * obstacle.
 */
package com.norromex.noonedie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class NoteTrack {
	Context context;
	int width, height, index;
	Paint linePaint;
	Paint guidePaint;
	Paint shadowPaint;
	Rhythm motion;
	/**
	 * position is the sprite's vertical speed in pixels per timeScale, and motion.offset is its
	 * height in trackLength units.
	 */
	float position, lastTime, nextSpawnTime = -1;
	int trackLength, noteSize, strokeWidth, holdCount;
	float timeScale = 0.6f;
	float heightRatio = 0.95f;
	
	public List notes;
	boolean active = false, started = false;
	Rect srcRect, dstRect;
	
	Integer[] colors = {
		Color.RED,
		Color.GREEN,
		Color.BLUE
	};
	
	static int colorCounter = 0;
	int colorIndex ;
	
	public NoteTrack(Context context, int index) {
		notes = new ArrayList();
		motion = new Rhythm();
		
		srcRect = new Rect();
		dstRect = new Rect();
		
		colorIndex = colorCounter++ % colors.length;
		
		init(context, index);
	}
	
	private void init(Context context, int index) {
		this.context = context;
		
		this.index = index;
		trackLength = (int) (UIApplication.getInstance().screenHeight / 6.0f * heightRatio * 0.7 / 0.8);
		noteSize = (int)(trackLength * 0.8f);
		strokeWidth = (int)(trackLength * 0.3f);
		
		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
		
		guidePaint = new Paint();
		guidePaint.setColor(0xff9c4a00);
		guidePaint.setStrokeWidth(strokeWidth);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		
		lastTime = -1;
		position = 0;
		holdCount = 0;
		motion.offset = 0;
		motion.widthRatio = 0.1f;
	}
	
	/**
	 * The takeoff speed is 4 trackLengths per timeScale against a fall of 8 per timeScale squared
	 * in draw, so a jump peaks near one trackLength after 0.3 s and lands after about 0.6 s.
	 * holdCount blocks a new jump until landing resets it.
	 */
	public void onTap() {
		float area = trackLength / 0.125f * 0.5f;
		if (holdCount <= 0) {
			position = area;
			MainActivity activity = (MainActivity)context;
			activity.playSound(index);
		}
		holdCount++;
	}
	
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public void draw(Canvas canvas) {
		if (GameManager.debugMode)
			canvas.drawColor(colors[colorIndex]);
		
		float part = trackLength / 0.125f;
		float area = part * 0.5f;
		
		float currentTime = GameManager.getInstance().getElapsed();
		float targetTime = GameManager.getInstance().getResult();
		if (active) {
			// Once this track caused the death, the sprite stays frozen for half a second, then
			// bounces up once and falls away.
			if (!started && currentTime - targetTime > 0.5) {
				position = area;
				lastTime = currentTime;
				started = true;
			}
			currentTime = started ? currentTime : targetTime;
		}
		position -= part * ((currentTime - lastTime) / timeScale);
		motion.offset = (motion.offset * trackLength + position * (currentTime - lastTime) / timeScale) / trackLength;
		lastTime = currentTime;
		if (!active) {
			if (motion.offset < 0) {
				position = 0;
				motion.offset = 0;
				holdCount = 0;
			}
		}
		else {
			if (motion.offset < -1) {
				position = 0;
				// A hit sprite that has fallen one trackLength below the ground is parked far
				// below the lane, out of view.
				motion.offset = -100;
				holdCount = 0;
			}
		}
		
		Bitmap bitmap = GameManager.getInstance().getFrameBitmap(motion.offset >= 0.001f, active);
		Bitmap noteBitmap = GameManager.getInstance().getNoteBitmap();
		
		float pixelScale = GameManager.getInstance().pixelScale;
		
		float y = height * heightRatio + strokeWidth / 2;
		canvas.drawLine(0, y, width, height * heightRatio + strokeWidth / 2, guidePaint);
		
		int divider = (int)UIApplication.getInstance().screenWidth;
		for (int i=0; i<notes.size(); i++) {	
			Pair pair = (Pair)notes.get(i);
			// A note stamped at time t enters at the right edge when the result time reaches t and
			// then moves left; notes off either edge are skipped.
			int offset = divider - (int)((targetTime - (Float)pair.first) * pixelScale);
			float size = noteSize * ((Rhythm)pair.second).widthRatio;
			if (offset < 0 || offset >= divider)
				continue;
			
			// A rhythm is drawn as a stack of squares of side noteSize*widthRatio: Rhythm(0.2,
			// 0.6) gives round(3.0) = 3 squares, 0.48 trackLength tall.
			int segments = (int)(((Rhythm)pair.second).offset / ((Rhythm)pair.second).widthRatio + 0.5f);
			
			srcRect.right = noteBitmap.getWidth();
			srcRect.bottom = noteBitmap.getHeight();
			
			dstRect.left = offset;
			dstRect.right = (int) (dstRect.left + size);
			float noteWidth =  segments * ((Rhythm)pair.second).widthRatio;
			
			for (int j=1; j<=segments; j++) {
				dstRect.top = (int)(height * heightRatio -  j * size);
				dstRect.bottom = (int) (dstRect.top + size);
				canvas.drawBitmap(noteBitmap, srcRect, dstRect, linePaint);
			}
			
			float s1 = offset, e1 = offset + size;
			// The sprite's horizontal hit span runs from 10% to 80% of its bitmap width, measured
			// from its left edge at width*widthRatio.
			float rs = motion.widthRatio * width + bitmap.getWidth() * 0.1f, 
				  re = motion.widthRatio * width + bitmap.getWidth() * 0.8f;
			
			if ((s1 < rs && s1 < re && e1 < rs && e1 < re) ||
				(s1 > rs && s1 > re && e1 > rs && e1 > re))
				continue;
			
			// The sprite clears the obstacle when it is higher than 90% of the stack; for
			// Rhythm(0.2, 0.6) that means above 0.432 trackLength.
			if (motion.offset * trackLength > noteSize * noteWidth * 0.9f)
				continue;
			
			colorIndex = (colorIndex+1) % colors.length;
			if (GameManager.getInstance().finish(targetTime)) {
				active = true;
			}		
		}				
		
		float x = width * motion.widthRatio;		
		y = height * heightRatio - motion.offset * trackLength - bitmap.getHeight();
		
		if (GameManager.debugMode)
			canvas.drawRect(x, y, x + bitmap.getWidth(), y + bitmap.getHeight(), linePaint);
		canvas.drawBitmap(bitmap, x, y, linePaint);
	
		// Spawn gaps are weighted picks from speedScales (1.2 to 3.2 s), and each new note gets a
		// weighted rhythm.
		if (nextSpawnTime < 0) 
			nextSpawnTime = targetTime + GameManager.getInstance().getSpeedScale();
		if (targetTime > nextSpawnTime) {
			notes.add(new Pair(nextSpawnTime, GameManager.getInstance().getRhythm()));
			nextSpawnTime = targetTime + GameManager.getInstance().getSpeedScale();
		}
	}
}
