package dev.imaster.mcpe.activity.list.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dev.imaster.mcpe.activity.list.skin.model.SkinModel;
import dev.imaster.mcpe.skin.pre3d.objectPrimitives.BodyPartBox;
import dev.imaster.pesdk.skin.Skin;
import dev.imaster.pesdk.skin.SkinPack;

/**
 * Turning 3D preview of a skin: draws the SkinModel of the skin's first pack, each box face
 * textured from the skin PNG, back to front, and steps the model's animation on every frame.
 */
public class SkinPreview extends View {
	private static final long FRAME_DELAY = 40;
	/** Model units shown across the view's shorter side. */
	private static final float VIEW_UNITS = 40f;

	private SkinModel model;
	private Bitmap texture;
	private final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();
	private final Path path = new Path();

	public SkinPreview(Context context) {
		this(context, null);
	}

	public SkinPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setFilterBitmap(false);
	}

	/**
	 * Shows the skin; a skin without a valid pack clears the view.
	 */
	public void setSkin(Skin skin) {
		SkinPack pack = skin != null ? skin.getSkinPack(0) : null;
		if (texture != null) {
			texture.recycle();
			texture = null;
		}
		model = null;
		if (pack != null) {
			SkinModel skinModel = new SkinModel(pack);
			skinModel.makeModel();
			texture = skinModel.getBitmap();
			model = skinModel;
		}
		invalidate();
	}

	public SkinModel getModel() {
		return model;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (model == null || texture == null) {
			return;
		}
		float scale = Math.min(getWidth(), getHeight()) / VIEW_UNITS;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		double turn = Math.toRadians(model.getRotation().y);
		List<float[]> faces = new ArrayList<float[]>();
		for (List<BodyPartBox> batch : model.getBatchBoxList()) {
			for (BodyPartBox box : batch) {
				collectFaces(box, turn, scale, cx, cy, faces);
			}
		}
		Collections.sort(faces, new Comparator<float[]>() {
			@Override
			public int compare(float[] a, float[] b) {
				return Float.compare(a[16], b[16]);
			}
		});
		for (float[] f : faces) {
			drawFace(canvas, f);
		}
		model.update();
		postInvalidateDelayed(FRAME_DELAY);
	}

	/**
	 * Each face as {4 source points (texture pixels), 4 screen points, depth}, back faces left
	 * out.
	 */
	private void collectFaces(BodyPartBox box, double turn, float scale, float cx, float cy, List<float[]> out) {
		int count = box.vertices().size();
		FloatBuffer points = box.vertices().points().buffer();
		FloatBuffer uvs = box.vertices().uvs().buffer();
		double rx = Math.toRadians(box.rotation().x);
		double ry = Math.toRadians(box.rotation().y);
		float[] sx = new float[count];
		float[] sy = new float[count];
		float[] sz = new float[count];
		for (int i = 0; i < count; i++) {
			float x = points.get(i * 3) + box.position().x - box.getPivot().x;
			float y = points.get(i * 3 + 1) + box.position().y - box.getPivot().y;
			float z = points.get(i * 3 + 2) + box.position().z - box.getPivot().z;
			// the part's own swing around its pivot, then the whole model's turn
			float y1 = (float) (y * Math.cos(rx) - z * Math.sin(rx));
			float z1 = (float) (y * Math.sin(rx) + z * Math.cos(rx));
			float x2 = (float) (x * Math.cos(ry) + z1 * Math.sin(ry)) + box.getPivot().x;
			float z2 = (float) (-x * Math.sin(ry) + z1 * Math.cos(ry)) + box.getPivot().z;
			y1 += box.getPivot().y;
			float x3 = (float) (x2 * Math.cos(turn) + z2 * Math.sin(turn));
			float z3 = (float) (-x2 * Math.sin(turn) + z2 * Math.cos(turn));
			sx[i] = cx + x3 * scale;
			sy[i] = cy - (y1 - 16f) * scale;
			sz[i] = z3;
		}
		for (int q = 0; q + 3 < count; q += 4) {
			float cross = (sx[q + 1] - sx[q]) * (sy[q + 3] - sy[q]) - (sy[q + 1] - sy[q]) * (sx[q + 3] - sx[q]);
			// faces turned away from the viewer (who looks from +z) wind the other way on screen
			if (cross <= 0) {
				continue;
			}
			float[] f = new float[17];
			for (int k = 0; k < 4; k++) {
				f[k * 2] = uvs.get((q + k) * 2) * texture.getWidth();
				f[k * 2 + 1] = uvs.get((q + k) * 2 + 1) * texture.getHeight();
				f[8 + k * 2] = sx[q + k];
				f[8 + k * 2 + 1] = sy[q + k];
			}
			f[16] = (sz[q] + sz[q + 1] + sz[q + 2] + sz[q + 3]) / 4f;
			out.add(f);
		}
	}

	private void drawFace(Canvas canvas, float[] f) {
		if (!matrix.setPolyToPoly(f, 0, f, 8, 4)) {
			return;
		}
		path.reset();
		path.moveTo(f[8], f[9]);
		path.lineTo(f[10], f[11]);
		path.lineTo(f[12], f[13]);
		path.lineTo(f[14], f[15]);
		path.close();
		canvas.save();
		canvas.clipPath(path);
		canvas.concat(matrix);
		canvas.drawBitmap(texture, 0, 0, paint);
		canvas.restore();
	}
}
