/*
 * Base for one part of a skin model. It holds the texture rectangles (faces) for that part, child
 * parts, and visibility, inflation, legacy and slim flags. Each constructor sets type and flags,
 * then calls initFaces, which subclasses use to register their faces through addFace. drawFace
 * places one face at a fixed cell on a canvas for a flat preview, using drawRegion to scale it and
 * optionally mirror it. getUvCoords turns the same faces into normalized texture coordinates for a
 * 64-wide texture, in the order the faces were added.
 */
package dev.imaster.mcpe.skin.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class BodyPart implements IBodyPart {
	public static final String TAG = "BodyPart";

	/**
	 * addChild skips nulls; setChildren replaces the list without copying it.
	 */
	private List<BodyPart> children = new ArrayList<BodyPart>();
	public BodyPartType type;
	/**
	 * The order of addition sets each face's row index in getUvCoords.
	 */
	List<Face> faces = new ArrayList<Face>();
	public boolean visible = false;
	/**
	 * Set by the armor subclasses; it widens the drawn rectangle by 2 units on the right and
	 * bottom edges.
	 */
	public boolean inflated;
	/**
	 * Selects a 32-high texture in getUvCoords and mirrors the left limbs there.
	 */
	protected boolean legacy = false;
	protected boolean slim = false;

	public BodyPart(BodyPartType type) {
		this.type = type;
		// initFaces runs inside the super constructor, before any subclass field initializers, so
		// subclasses may rely only on BodyPart fields. That is why legacy and slim are assigned
		// before the call in the other constructors.
		initFaces();
	}

	public BodyPart(BodyPartType type, boolean legacy) {
		this.type = type;
		this.legacy = legacy;

		initFaces();
	}

	public BodyPart(BodyPartType type, boolean legacy, boolean slim) {
		this.type = type;
		this.legacy = legacy;
		this.slim = slim;

		initFaces();
	}

	public void addChild(BodyPart child) {
		if (child != null) {
			this.children.add(child);
		}
	}

	/**
	 * Linear scan that returns the first face of that type, or null.
	 */
	public Face getFace(FaceType faceType) {
		for (Face face : faces) {
			if (face.getType() == faceType) {
				return face;
			}
		}
		return null;
	}

	public void addFace(FaceType type, int u, int v, int width, int height) {
		faces.add(new Face(type, u, v, width, height));
	}

	protected void drawRegion(Bitmap image, Canvas canvas, int u, int v,
			int width, int height, int x, int y, int scale) {

		// Delegates with mirroring off.
		drawRegion(image, canvas, u, v, width, height, x, y, scale, false,
				false);

	}

	protected void drawRegion(Bitmap image, Canvas canvas, int u, int v,
			int width, int height, int x, int y, int scale, boolean flip) {

		drawRegion(image, canvas, u, v, width, height, x, y, scale, flip, true);
	}

	protected void drawRegion(Bitmap image, Canvas canvas, int u, int v,
			int width, int height, int x, int y, int scale, boolean flip,
			boolean overlay) {
		// Each texture pixel spans 2 units before the scale is applied.
		float textureScale = 2.0f;
		float inflation = 0.0f;
		if (inflated) {
			inflation = 2.0f;
		}

		int x1 = x * scale;
		int y1 = y * scale;

		// Worked example: x=9, y=2, an 8x8 face and scale 3 give a target from (27,6) to
		// ((9+16)*3, (2+16)*3) = (75,54). When inflated, the corner becomes (81,60).
		int x2 = (int) ((x + width * textureScale + inflation) * scale);
		int y2 = (int) ((inflation + (y + height * textureScale)) * scale);

		// The region is copied into a horizontally mirrored temporary bitmap, drawn whole, then
		// recycled straight after drawing.
		if (flip) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1.0f, 1.0f);
			Bitmap flippedImage = Bitmap.createBitmap(image, u, v, width,
					height, matrix, true);
			canvas.drawBitmap(flippedImage,
					new Rect(0, 0, width, height),
					new Rect(x1, y1, x2, y2), null);
			flippedImage.recycle();
		} else {
			canvas.drawBitmap(image,
					new Rect(u, v, u + width, v + height),
					new Rect(x1, y1, x2, y2), null);
		}
	}
	
	/**
	 * 根据附带图的宽度、高度生成Face的渲染位图<br>
	 * bitmap - 皮肤大图， face - 脸的类型, canvas - Canvas，scale - 脸图像的伸缩比例<br>
	 */
	public void drawFace(Canvas canvas, Bitmap bitmap, int scale, FaceType faceType) {
		int bitmapHeight = bitmap.getHeight();
		int targetX = -1, targetY = -1, srcX, srcY, width, height;
		boolean hasToFlip = false;
		// Textures 32 pixels high or less count as legacy; only the left arm and left leg are
		// mirrored for them.
		boolean legacyTexture = bitmapHeight <= 32;

		Face face = getFace(faceType);
		if (face == null)
			Log.v("BodyPart", "no face for type=" + faceType);

		srcX = face.u;
		srcY = face.v;
		width = face.width;
		height = face.height;
		// Picks the target cell in unscaled units for each part and face. Head and helmet use one
		// cell for every face type, and BODY uses the same cell for front and back. Combinations
		// without a case, such as TOP or BOTTOM, keep targetX at -1.
		switch (getType()) {
		case HELMET:
			targetX = 8;
			targetY = 1;
			if (face.getType() == FaceType.LEFT
					|| face.getType() == FaceType.RIGHT)
				hasToFlip = false;
			break;
		case HEAD:

			targetX = 9;
			targetY = 2;
			if (face.getType() == FaceType.LEFT
					|| face.getType() == FaceType.RIGHT)
				hasToFlip = false;
			break;

		case ARM_LEFT:
			if (face.getType() == FaceType.FRONT) {
				targetX = 25;
				targetY = 18;
			} else if (face.getType() == FaceType.BACK) {
				targetX = 1;
				targetY = 18;
			} else if (face.getType() == FaceType.RIGHT) {
				targetX = 13;
				targetY = 18;
			}
			hasToFlip = legacyTexture;
			break;
		case ARM_RIGHT:
			if (face.getType() == FaceType.FRONT) {
				targetX = 1;
				targetY = 18;
			} else if (face.getType() == FaceType.BACK) {
				targetX = 25;
				targetY = 18;
			} else if (face.getType() == FaceType.LEFT){
				targetX = 13;
				targetY = 18;
			}
			break;

		case BODY:
			if (face.getType() == FaceType.FRONT){
				targetX = 9;
				targetY = 18;
			}else if (face.getType() == FaceType.BACK ) {
				targetX = 9;
				targetY = 18;
			}else if (face.getType() == FaceType.LEFT ) {
				targetX = 13;
				targetY = 18;
			} else if (face.getType() == FaceType.RIGHT) {
				targetX = 13;
				targetY = 18;
			}
			break;
		case LEG_RIGHT:
			if (face.getType() == FaceType.FRONT){
				targetX = 9;
				targetY = 42;
			}else if (face.getType() == FaceType.BACK ) {
				targetX = 17;
				targetY = 42;
			}else if (face.getType() == FaceType.LEFT ) {
				targetX = 13;
				targetY = 42;
			}
			break;
		case LEG_LEFT:
			if (face.getType() == FaceType.FRONT) {
				targetX = 17;
				targetY = 42;
			} else if (face.getType() == FaceType.BACK) {
				targetX = 9;
				targetY = 42;
			} else if (face.getType() == FaceType.RIGHT) {
				targetX = 13;
				targetY = 42;
			}
			
			hasToFlip = legacyTexture;
			break;
		case ARMOR_BODY:
			if (face.getType() == FaceType.FRONT || face.getType() == FaceType.BACK) {
				targetX = 8;
				targetY = 17;
			} else if (face.getType() == FaceType.RIGHT
					|| face.getType() == FaceType.LEFT) {
				targetX = 12;
				targetY = 17;
			}
			
			break;
		case ARMOR_ARM_RIGHT:
			if (face.getType() == FaceType.FRONT){
				targetX = 0;
				targetY = 17;
			}else if (face.getType() == FaceType.BACK ) {
				targetX = 24;
				targetY = 17;
			} else if (face.getType() == FaceType.LEFT){
				targetX = 12;
				targetY = 17;
			}
				
			break;
		case ARMOR_ARM_LEFT:
			if (face.getType() == FaceType.FRONT) {
				targetX = 24;
				targetY = 17;
			} else if (face.getType() == FaceType.BACK) {
				targetX = 0;
				targetY = 17;
			} else if (face.getType() == FaceType.RIGHT) {
				targetX = 12;
				targetY = 17;
			}
			break;
		case ARMOR_LEG_RIGHT:
			if (face.getType() == FaceType.FRONT){
				targetX = 8;
				targetY = 41;
			}else if (face.getType() == FaceType.BACK ) {
				targetX = 16;
				targetY = 41;
			}else if (face.getType() == FaceType.LEFT ) {
				targetX = 12;
				targetY = 41;
			}
			break;
		case ARMOR_LEG_LEFT:
			if (face.getType() == FaceType.FRONT){
				targetX = 16;
				targetY = 41;
			}else if (face.getType() == FaceType.BACK ) {
				targetX = 8;
				targetY = 41;
			} else if (face.getType() == FaceType.RIGHT) {
				targetX = 12;
				targetY = 41;
			}
			break;
		default:
			break;
		}

		// A targetX of -1 means no cell was chosen, so nothing is drawn.
		if (targetX != -1)
			drawRegion(bitmap, canvas, srcX, srcY, width, height, targetX,
					targetY, scale, hasToFlip);
	}

	public List<BodyPart> getChildren() {
		return children;
	}

	public List<Face> getFaces() {
		return faces;
	}

	public boolean isInflated() {
		return inflated;
	}

	public void setInflated(boolean inflated) {
		this.inflated = inflated;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public BodyPartType getType() {
		return type;
	}

	public void setType(BodyPartType type) {
		this.type = type;
	}

	public void setChildren(List<BodyPart> children) {
		this.children = children;
	}

	public void setFaces(List<Face> faces) {
		this.faces = faces;
	}

	/**
	 * Retrieve the texture coordinates of each face
	 * 
	 */
	public float[][] getUvCoords() {
		// Always six rows of eight values; rows beyond the face count stay zero, and the array has
		// room for at most six faces.
		float[][] coords = new float[6][8];
		// Width is fixed at 64; height is 32 for legacy parts and 64 otherwise, so each u and v
		// value falls in 0..1.
		int v, u, width, height, textureWidth = 64, textureHeight;
		if (legacy) {
			textureHeight = 32;
		} else {
			textureHeight = 64;
		}

		List<Face> faces = getFaces();

		for (int k = 0; k < faces.size(); k++) {
			Face face = faces.get(k);
			BodyPartType partType = getType();
			u = face.getU();
			v = face.getV();
			width = face.getWidth();
			height = face.getHeight();

			// Four (u,v) corner pairs; in the plain case the order is top-left, top-right,
			// bottom-right, bottom-left.
			float[] uv = new float[8];

			// This flipping nonsense is to handle the proper texture mapping on
			// the legacy skins
			boolean hasToFlip = false;
			if (legacy
					&& (partType == BodyPartType.LEG_LEFT || partType == BodyPartType.ARM_LEFT))
				hasToFlip = true;

			boolean hasToSwap = false;
			boolean isBottom = false;
			// Bottom faces are always swapped and flipped, except on legacy left limbs, where the
			// flip is cancelled and only the swap remains.
			if (face.getType() == FaceType.BOTTOM) {
				hasToSwap = true;
				isBottom = true;
				hasToFlip = true;
				if (legacy
						&& (partType == BodyPartType.LEG_RIGHT || partType == BodyPartType.ARM_RIGHT)) {
					hasToFlip = true;
				} else if (legacy
						&& (partType == BodyPartType.LEG_LEFT || partType == BodyPartType.ARM_LEFT)) {
					hasToFlip = false;
				}
			}

			// Flip plus swap mirrors vertically only. Example: the armor body bottom (u=28, v=32,
			// 8x4, non-legacy) gives 0.4375, 0.5625, 0.5625, 0.5625, 0.5625, 0.5, 0.4375, 0.5.
			if (hasToFlip && isBottom) {
				// texture needs to be flipped and swapped in one go
				uv[0] = (float) (u) / textureWidth;
				uv[1] = (float) (v + height) / textureHeight;
				uv[2] = (float) (u + width) / textureWidth;
				uv[3] = (float) (v + height) / textureHeight;
				uv[4] = (float) (u + width) / textureWidth;
				uv[5] = (float) (v) / textureHeight;
				uv[6] = (float) (u) / textureWidth;
				uv[7] = (float) (v) / textureHeight;
			} else if (hasToFlip) {
				uv[0] = (float) (u + width) / textureWidth;
				uv[1] = (float) (v) / textureHeight;
				uv[2] = (float) (u) / textureWidth;
				uv[3] = (float) (v) / textureHeight;
				uv[4] = (float) (u) / textureWidth;
				uv[5] = (float) (v + height) / textureHeight;
				uv[6] = (float) (u + width) / textureWidth;
				uv[7] = (float) (v + height) / textureHeight;
			} else if (hasToSwap) {
				uv[0] = (float) (u + width) / textureWidth;
				uv[1] = (float) (v + height) / textureHeight;
				uv[2] = (float) (u) / textureWidth;
				uv[3] = (float) (v + height) / textureHeight;
				uv[4] = (float) (u) / textureWidth;
				uv[5] = (float) (v) / textureHeight;
				uv[6] = (float) (u + width) / textureWidth;
				uv[7] = (float) (v) / textureHeight;
			} else {
				uv[0] = (float) (u) / textureWidth;
				uv[1] = (float) (v) / textureHeight;
				uv[2] = (float) (u + width) / textureWidth;
				uv[3] = (float) (v) / textureHeight;
				uv[4] = (float) (u + width) / textureWidth;
				uv[5] = (float) (v + height) / textureHeight;
				uv[6] = (float) (u) / textureWidth;
				uv[7] = (float) (v + height) / textureHeight;
			}
			// Row k matches the k-th face added in initFaces.
			coords[k] = uv;
		}

		return coords;
	}
}
