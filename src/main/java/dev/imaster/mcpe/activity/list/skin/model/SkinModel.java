/*
 * Builds a textured 3D model of a player skin from a skin pack's PNG and geometry JSON, and
 * animates it for a preview scene. makeModel must run once before rendering. It reads the texture
 * size and turns every rendered cube into a BodyPartBox under one root box. It also sorts arm, leg
 * and head boxes into sets and packs the boxes into merged vertex buffers per batch. update runs
 * per frame, advancing the spin and swing angles and writing them to those sets, while getScene
 * wraps the root box with a background colour and one ambient light.
 */
package dev.imaster.mcpe.activity.list.skin.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.activity.list.skin.util.GeometryUtil;
import dev.imaster.mcpe.activity.list.skin.util.UvUtil;
import dev.imaster.mcpe.skin.pre3d.core.Scene;
import dev.imaster.mcpe.skin.pre3d.objectPrimitives.BodyPartBox;
import dev.imaster.mcpe.skin.pre3d.objectPrimitives.Box;
import dev.imaster.mcpe.skin.pre3d.vos.Light;
import dev.imaster.mcpe.skin.pre3d.vos.Number3d;
import dev.imaster.mcpe.skin.pre3d.vos.TextureVo;
import dev.imaster.pesdk.skin.SkinPack;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class SkinModel {
    /**
     * Degrees added to the limb swing per update; the swing turns at MAX_WIGGLE_ANGLE and at 0, so
     * one half swing takes about 30 / 0.7, roughly 43 updates.
     */
    private static final float WIGGLE_STEP = 0.7f;
    private static final float MAX_WIGGLE_ANGLE = 30f;
    private static final float HEAD_WIGGLE_STEP = 0.2f;
    private static final float HEAD_LR_WIGGLE_STEP = 0.1f;
    /**
     * Shared turning bound for both head angles: nodding moves 0.2 per update and turning moves
     * 0.1 per update.
     */
    private static final float HEAD_MAX_WIGGLE_ANGLE = 10f;

    /**
     * Read by getScene when a scene is created, so setSceneBackgroundColor only affects scenes
     * built afterwards.
     */
    private long sceneBackgroundColor = 0xC0000000;
    /**
     * Root of the model; every BodyPartBox is added as its child, so scale, position and rotation
     * set here move the whole model.
     */
    private Box box;
    private SkinPack skinPack;
    /**
     * Boxes grouped per batch by makeModel: one list per bone, split further every 500 boxes.
     */
    private ArrayList<ArrayList<BodyPartBox>> batchBoxList = new ArrayList<>();
    /**
     * One packed buffer set per entry of batchBoxList, in the same order.
     */
    private ArrayList<BatchBoxRenderData> batchBoxRenderDataList = new ArrayList<>();
    private float rotationY = 0;
    private boolean autoRotation = true;
    /**
     * Swing state: the angle is an unsigned magnitude, the type is +1 or -1 for growing or
     * shrinking, and the direction flips whenever the magnitude drops below 0. This makes the
     * signed angle alternate sides on each full swing.
     */
    private float wiggleAngle = 0;
    private int wiggleType = 1;
    private int wiggleDirection = 1;
    private float headWiggleAngle = 0;
    private int headWiggleType = 1;
    private int headWiggleDirection = 1;
    private float headLRWiggleAngle = 0;
    private int headLRWiggleType = 1;
    /**
     * Starts at -1 while the nod direction starts at 1, so the head turn begins on the opposite
     * side.
     */
    private int headLRWiggleDirection = -1;


    /**
     * Boxes of each limb and of the head, matched by bone name or by a parent bone of that name;
     * walking rotates each set as a unit.
     */
    private Set<BodyPartBox> leftArmSet;
    private Set<BodyPartBox> rightArmSet;
    private Set<BodyPartBox> leftLegSet;
    private Set<BodyPartBox> rightLegSet;
    private Set<BodyPartBox> headSet;


    /**
     * Only sets up the root box and empty sets; nothing is read from the pack until makeModel.
     */
    public SkinModel(SkinPack skinPack) {
        this.skinPack = skinPack;
        box = new Box(0, 0, 0);
        initBodyPartSet();
    }

    public void makeModel() {
        // The texture is decoded only to learn its size and is recycled at once; a failed decode
        // ends the build with an empty model.
        Bitmap bitmap = getBitmap();
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        bitmap.recycle();

        // The texture height is handed to the geometry parser; a null result ends the build with
        // no boxes.
        Geometry geometry = getGeometry(bitmapHeight);
        if (geometry == null) {
            return;
        }

        // One texture object, created disabled and hidden, is shared by every box.
        TextureVo textureVo = makeTexture();
        int boxNumberInBatch = 500;
        ArrayList<BodyPartBox> boxArrayList;
        for (int i = 0; i < geometry.bones.size(); i++) {
            Bone bone = geometry.bones.get(i);
            String name = bone.name;
            boolean isMirror = bone.mirror;
            boolean neverRender = bone.neverRender;
            String parent = bone.parent;
            // Hidden bones and bones without a cube list are skipped and add no batch.
            if (neverRender) {
                continue;
            }
            List<Cube> cubes = bone.cubes;
            if (cubes == null) {
                continue;
            }
            // Each bone starts a fresh list, so a batch never mixes boxes from two bones.
            boxArrayList = new ArrayList<>();
            for (int j = 0; j < cubes.size(); j++) {
                Cube cube = cubes.get(j);
                List<Float> origin = cube.origin;
                List<Integer> size = cube.size;
                List<Integer> uv = cube.uv;
                List<Float> pivot = bone.pivot;
                float inflate = cube.inflate;
                // Moves from corner origin to box centre using uninflated values, e.g. origin 4
                // with size 8 gives centre 8; Z is negated to flip that axis.
                float originX = mcLocationTo3DLocation(getSizeAfterInflate(origin.get(0), 0), getSizeAfterInflate(size.get(0), 0));
                float originY = fixHeight(mcLocationTo3DLocation(getSizeAfterInflate(origin.get(1), 0), getSizeAfterInflate(size.get(1), 0)));
                float originZ = -mcLocationTo3DLocation(getSizeAfterInflate(origin.get(2), 0), getSizeAfterInflate(size.get(2), 0));
                // Inflate grows both sides, so size 8 with inflate 0.5 becomes 9 while the centre
                // computed above stays put.
                float sizeX = getSizeAfterInflate(size.get(0), inflate);
                float sizeY = getSizeAfterInflate(size.get(1), inflate);
                float sizeZ = getSizeAfterInflate(size.get(2), inflate);
                float uvX = uv.get(0);
                float uvY = uv.get(1);
                // Texture coordinates are computed from the cube's UV offset, its size and the
                // real texture size, mirrored when the bone is.
                float[][] newUv = UvUtil.getUV((int) uvX, (int) uvY, size, bitmapWidth, bitmapHeight, isMirror);
                float pivotX = pivot.get(0);
                float pivotY = pivot.get(1);

                Number3d number3d;
                /**
                 * rotation pivot of each body part
                 */
                if (name.equals("leftArm") || "leftArm".equals(parent)) {
                    number3d = new Number3d(pivotX, pivotY, 0);
                } else if (name.equals("rightArm") || "rightArm".equals(parent)) {
                    number3d = new Number3d(-pivotX, pivotY, 0);
                } else if (name.equals("leftLeg") || "leftLeg".equals(parent)) {
                    number3d = new Number3d(pivotX, pivotY, 0);
                } else if (name.equals("rightLeg") || "rightLeg".equals(parent)) {
                    number3d = new Number3d(-pivotX, pivotY, 0);
                } else if (name.equals("head") || "head".equals(parent)) {
                    number3d = new Number3d(0, pivotY, 1);
                } else {
                    number3d = new Number3d(originX, originY + size.get(1) / 2, originZ);
                }

                BodyPartBox bodyPartBox = new BodyPartBox(sizeX, sizeY, sizeZ, newUv,name,bone.parent);

                /**
                 * collect body part
                 */

                if (name.equals("leftArm") || "leftArm".equals(parent)){
                    leftArmSet.add(bodyPartBox);
                }else if (name.equals("rightArm") || "rightArm".equals(parent)){
                    rightArmSet.add(bodyPartBox);
                }else if (name.equals("leftLeg") || "leftLeg".equals(parent)){
                    leftLegSet.add(bodyPartBox);
                }else if (name.equals("rightLeg") || "rightLeg".equals(parent)){
                    rightLegSet.add(bodyPartBox);
                }else if (name.equals("head") || "head".equals(parent)){
                    headSet.add(bodyPartBox);
                }

                /**
                 * split boxes into batches
                 */
                if (boxArrayList.size() < boxNumberInBatch) {
                    boxArrayList.add(bodyPartBox);
                } else {
                    batchBoxList.add(boxArrayList);
                    boxArrayList = new ArrayList<>();
                    boxArrayList.add(bodyPartBox);
                }

                // The position set here is later added to the vertices by createBatchBuffer, so it
                // must be final before the buffers are built.
                bodyPartBox.setPivot(number3d);
                bodyPartBox.position().setAll(originX, originY, originZ);
                bodyPartBox.textures().add(textureVo, true);
                this.box.addChild(bodyPartBox);
            }
            // Stored even when empty, which happens for a bone with an empty cube list.
            batchBoxList.add(boxArrayList);
        }
        // Root transform: scale 0.08 on all axes, lowered by 1.2, rotations reset to zero.
        this.box.scale().setAll(0.08f, 0.08f, 0.08f);
        this.box.position().y = -1.2f;
        this.box.rotation().x = 0;
        this.box.rotation().y = 0;

        // Buffers are built last, once every box has its final position.
        for (int i = 0; i < batchBoxList.size(); i++) {
            createBatchBuffer(batchBoxList.get(i));
        }
    }

    private void initBodyPartSet(){
        headSet = new HashSet<>();
        leftArmSet = new HashSet<>();
        rightArmSet = new HashSet<>();
        leftLegSet = new HashSet<>();
        rightLegSet = new HashSet<>();
    }


    /**
     * Decodes the pack's PNG and closes the stream whether or not decoding succeeds; the result is
     * null when the data cannot be decoded.
     */
    public Bitmap getBitmap() {
        InputStream in = skinPack.getPngInputStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the pack's geometry JSON as text and parses it with the texture height; when no text
     * is read, null is returned without parsing.
     */
    @Nullable
    private Geometry getGeometry(int textureHeight) {
        InputStream in = skinPack.getJsonInputStream(MyApplication.getmContext());
        String json = GeometryUtil.getJsonFileStr(in);
        return null != json ? GeometryUtil.deserializerJson(json, textureHeight) : null;
    }

    /**
     * Only ambient light is non-zero, so every face is lit the same whatever the light position.
     */
    private Light makeLight() {
        Light light = new Light();
        light.position.setAll(0.0F, 80.0F, 60.0F);// 设置光源位置
        light.ambient.setAll(0xFF, 0xFF, 0xFF, 0xFF);  //环境光
        light.diffuse.setAll(0, 0, 0, 0);  //漫反射
        light.specular.setAll(0, 0, 0, 0);  //镜面反射
        light.emissive.setAll(0, 0, 0, 0); //光源自发光颜色
        return light;
    }

    /**
     * Set to modulate mode and created disabled and hidden; makeModel adds this one instance to
     * every box.
     */
    private TextureVo makeTexture() {
        TextureVo textureVo = new TextureVo("");
        textureVo.texEnvs.get(0).mode = GL10.GL_MODULATE;
        textureVo.enabled = false;
        textureVo.visible = false;
        return textureVo;
    }


    /**
     * Adds inflate on both sides, e.g. size 4 with inflate 1 gives 6; with inflate 0 the value is
     * unchanged, which makeModel uses for origins.
     */
    private float getSizeAfterInflate(float size, float inflate) {
        return size + inflate * 2;
    }

    /**
     * just used to transform mcpe model size(origin + (size) / 2) to 3D model size
     *
     * @param origin mcpe model origin
     * @param size   mcpe model size
     * @return 3D model position
     */
    private float mcLocationTo3DLocation(float origin, float size) {
        return origin + size / 2;
    }

    private float fixHeight(float height) {
        return height;
    }


    /**
     * Per-frame step: spins the root only when auto rotation is on, then always advances the
     * swing.
     */
    public void update() {
        if (this.autoRotation) {
            rotate();
        }
        walking();
    }

    /**
     * Each angle moves by its step, and when it passes the bound or zero the step reverses and the
     * overshoot is undone in the same call. For example, a limb angle of 29.7 becomes 30.4,
     * exceeds 30 and returns to 29.7. The left arm and left leg share one signed angle and the
     * right ones take its negative.
     */
    private void walking() {
        headWiggleAngle += headWiggleType * HEAD_WIGGLE_STEP;
        if (headWiggleAngle > HEAD_MAX_WIGGLE_ANGLE) {
            headWiggleType = -1;
            headWiggleAngle += headWiggleType * HEAD_WIGGLE_STEP;
        } else if (headWiggleAngle < 0) {
            headWiggleType = 1;
            headWiggleAngle += headWiggleType * HEAD_WIGGLE_STEP;
            headWiggleDirection *= -1;
        }

        headLRWiggleAngle += headLRWiggleType * HEAD_LR_WIGGLE_STEP;
        if (headLRWiggleAngle > HEAD_MAX_WIGGLE_ANGLE) {
            headLRWiggleType = -1;
            headLRWiggleAngle += headLRWiggleType * HEAD_LR_WIGGLE_STEP;
        } else if (headLRWiggleAngle < 0) {
            headLRWiggleType = 1;
            headLRWiggleAngle += headLRWiggleType * HEAD_LR_WIGGLE_STEP;
            headLRWiggleDirection *= -1;
        }

        wiggleAngle += wiggleType * WIGGLE_STEP;
        if (wiggleAngle > MAX_WIGGLE_ANGLE) {
            wiggleType = -1;
            wiggleAngle += wiggleType * WIGGLE_STEP;
        } else if (wiggleAngle < 0) {
            wiggleType = 1;
            wiggleAngle += wiggleType * WIGGLE_STEP;
            wiggleDirection *= -1;
        }
        float leftArmWiggleAngle = wiggleDirection * wiggleAngle;
        float rightArmWiggleAngle = wiggleDirection * (-wiggleAngle);
        float leftLegWiggleAngle = wiggleDirection * wiggleAngle;
        float rightLegWiggleAngle = wiggleDirection * (-wiggleAngle);
        // These locals shadow the fields, which keep the unsigned magnitude.
        float headWiggleAngle = headWiggleDirection * this.headWiggleAngle;
        float headLRWiggleAngle = headLRWiggleDirection * this.headLRWiggleAngle;
       setBodyPartRotation( leftArmWiggleAngle, rightArmWiggleAngle, leftLegWiggleAngle, rightLegWiggleAngle,headWiggleAngle,headLRWiggleAngle);
    }

    /**
     * Overwrites rather than adds, so each call shows only the current angles; limbs get X
     * rotation, head boxes get both X and Y.
     */
    private void setBodyPartRotation(float leftArmRotation, float rightArmRotation, float leftLegRotation, float rightLegRotation, float headRotationX,float headRotationY) {
        for (BodyPartBox box : leftArmSet){
            box.rotation().x = leftArmRotation;
        }
        for (BodyPartBox box : rightArmSet){
            box.rotation().x =rightArmRotation;
        }

        for (BodyPartBox box : leftLegSet){
            box.rotation().x =leftLegRotation;
        }
        for (BodyPartBox box : rightLegSet){
            box.rotation().x =rightLegRotation;
        }
        for (BodyPartBox box : headSet){
            box.rotation().x = headRotationX;
            box.rotation().y = headRotationY;
        }
    }

    /**
     * rotationY is kept in its own field, so while auto rotation is on a Y value passed to
     * setRotation is replaced at the next update.
     */
    private void rotate() {
        rotationY += 0.3f;
        this.box.rotation().y = rotationY;
    }

    public boolean isAutoRotation() {
        return autoRotation;
    }

    public void setAutoRotation(boolean autoRotation) {
        this.autoRotation = autoRotation;
    }

    /**
     * Builds a new scene on each call around the same root box, with a fresh light and the current
     * background colour.
     */
    public Scene getScene() {
        Scene scene = new Scene();
        scene.backgroundColor().setAll(sceneBackgroundColor);
        scene.addChild(this.box);
        scene.lights().add(makeLight());
        return scene;
    }

    public void setSceneBackgroundColor(long sceneBackgroundColor) {
        this.sceneBackgroundColor = sceneBackgroundColor;
    }

    public void setScale(float x, float y, float z) {
        if (this.box != null) {
            this.box.scale().setAll(x, y, z);
        }
    }

    /**
     * Hands back the root's own scale object, so changing it rescales the model; the zero vector
     * is returned only when there is no root.
     */
    public Number3d getScale() {
        Number3d number3d = new Number3d(0, 0, 0);
        return this.box != null ? this.box.scale() : number3d;
    }

    public void setRotation(float x, float y, float z) {
        if (this.box != null) {
            this.box.rotation().setAll(x, y, z);
        }
    }

    public Number3d getRotation() {
        Number3d number3d = new Number3d(0, 0, 0);
        return this.box != null ? this.box.rotation() : number3d;
    }

    /**
     * Merges the given boxes into one set of direct buffers. A first pass sums the lengths and a
     * second copies each box's data after the previous one. Box positions are baked into the
     * vertices, but pivots and rotations are not.
     */
    private void createBatchBuffer(ArrayList<BodyPartBox> bodyPartBoxArrayList) {
        float[] vertices;
        float[] normals;
        short[] indices;
        float[] uvs;
        byte[] colors;
        int verticesLength = 0;
        int indicesLength = 0;
        int uvsLength = 0;
        int colorsLength = 0;
        int normalLength = 0;

        for (int i = 0; i < bodyPartBoxArrayList.size(); i++) {
            BodyPartBox bodyPartBox = bodyPartBoxArrayList.get(i);
            if (bodyPartBox != null) {
                // Element counts: three indices per face, three floats per vertex and normal, four
                // colour bytes and two UV floats.
                indicesLength += bodyPartBox.faces().size() * 3;
                verticesLength += bodyPartBox.vertices().size() * 3;
                normalLength += bodyPartBox.normals().size() * 3;
                colorsLength += bodyPartBox.colors().size() * 4;
                uvsLength += bodyPartBox.uvs().size() * 2;
            }
        }

        indices = new short[indicesLength];
        vertices = new float[verticesLength];
        normals = new float[normalLength];
        colors = new byte[colorsLength];
        uvs = new float[uvsLength];

        // Each running index counts elements of its own array, not vertices.
        for (int i = 0, vertexIndex = 0, indicesIndex = 0, normalIndex = 0, colorIndex = 0, textureIndex = 0; i < bodyPartBoxArrayList.size(); i++) {
            BodyPartBox bodyPartBox = bodyPartBoxArrayList.get(i);
            if (bodyPartBox != null) {
                float[] vertexData = new float[bodyPartBox.vertices().size() * 3];
                // Each source buffer is rewound before reading so an earlier read does not shift
                // the copy.
                bodyPartBox.vertices().points().buffer().position(0);
                bodyPartBox.vertices().points().buffer().get(vertexData);
                for (int j = 0; j < (vertexData.length / 3); j++) {
                    // Adds the box offset, e.g. a vertex X of -2 in a box at X 8 is written as 6.
                    vertices[j * 3 + vertexIndex] = vertexData[j * 3] + bodyPartBox.position().x;
                    vertices[j * 3 + 1 + vertexIndex] = vertexData[j * 3 + 1] + bodyPartBox.position().y;
                    vertices[j * 3 + 2 + vertexIndex] = vertexData[j * 3 + 2] + bodyPartBox.position().z;
                }
                bodyPartBox.vertices().normals().buffer().position(0);
                bodyPartBox.vertices().normals().buffer().get(normals, normalIndex, bodyPartBox.normals().size() * 3);

                bodyPartBox.vertices().colors().buffer().position(0);
                bodyPartBox.vertices().colors().buffer().get(colors, colorIndex, bodyPartBox.colors().size() * 4);

                bodyPartBox.vertices().uvs().buffer().position(0);
                bodyPartBox.vertices().uvs().buffer().get(uvs, textureIndex, bodyPartBox.uvs().size() * 2);

                short[] indicesTemp = new short[bodyPartBox.faces().size() * 3];
                bodyPartBox.faces().buffer().position(0);
                bodyPartBox.faces().buffer().get(indicesTemp);
                // shift indices by the number of vertices already in the batch
                for (int k = 0; k < indicesTemp.length; k++) {
                    // vertexIndex counts floats, so dividing by 3 gives the vertices already
                    // written; after 48 of them, local index 0 becomes 48. The sum is cast to
                    // short, so it holds only while a batch has fewer than 32768 vertices.
                    indices[k + indicesIndex] = (short) (indicesTemp[k] + vertexIndex / 3);
                }

                normalIndex += bodyPartBox.normals().size() * 3;
                vertexIndex += bodyPartBox.vertices().size() * 3;
                indicesIndex += bodyPartBox.faces().size() * 3;
                colorIndex += bodyPartBox.colors().size() * 4;
                textureIndex += bodyPartBox.uvs().size() * 2;
            }
        }

        // Direct buffers in native byte order, 4 bytes per float and 2 per short, as GL array
        // pointers expect.
        ByteBuffer vbb = ByteBuffer.allocateDirect(verticesLength * 4);
        vbb.order(ByteOrder.nativeOrder());
        ByteBuffer nbb = ByteBuffer.allocateDirect(normalLength * 4);
        nbb.order(ByteOrder.nativeOrder());
        ByteBuffer ibb = ByteBuffer.allocateDirect(indicesLength * 2);
        ibb.order(ByteOrder.nativeOrder());
        ByteBuffer tbb = ByteBuffer.allocateDirect(uvsLength * 4);
        tbb.order(ByteOrder.nativeOrder());

        BatchBoxRenderData batchBoxRenderData = new BatchBoxRenderData();
        batchBoxRenderData.verticesLength = verticesLength;
        // After put, each buffer's position sits at its end, not at zero.
        batchBoxRenderData.verticesBuffer = vbb.asFloatBuffer();
        batchBoxRenderData.verticesBuffer.put(vertices);

        batchBoxRenderData.indicesLength = indicesLength;
        batchBoxRenderData.indicesBuffer = ibb.asShortBuffer();
        batchBoxRenderData.indicesBuffer.put(indices);

        batchBoxRenderData.normalsLength = normalLength;
        batchBoxRenderData.normalsBuffer = nbb.asFloatBuffer();
        batchBoxRenderData.normalsBuffer.put(normals);

        batchBoxRenderData.colorsLength = colorsLength;
        // Colours are bytes, so this byte buffer is used directly with no view.
        batchBoxRenderData.colorsBuffer = ByteBuffer.allocateDirect(batchBoxRenderData.colorsLength);
        batchBoxRenderData.colorsBuffer.order(ByteOrder.nativeOrder());
        batchBoxRenderData.colorsBuffer.put(colors);

        batchBoxRenderData.uvsLength = uvsLength;
        batchBoxRenderData.uvsBuffer = tbb.asFloatBuffer();
        batchBoxRenderData.uvsBuffer.put(uvs);

        batchBoxRenderDataList.add(batchBoxRenderData);
    }

    public ArrayList<BatchBoxRenderData> getBatchBoxRenderDataList() {
        return batchBoxRenderDataList;
    }

    public ArrayList<ArrayList<BodyPartBox>> getBatchBoxList() {
        return batchBoxList;
    }

    /**
     * Packed buffers of one batch; each length counts elements of its array (floats, shorts or
     * bytes), not bytes.
     */
    public static class BatchBoxRenderData {
        public FloatBuffer verticesBuffer;
        public FloatBuffer uvsBuffer;
        public ShortBuffer indicesBuffer;
        public FloatBuffer normalsBuffer;
        public ByteBuffer colorsBuffer;
        public int verticesLength;
        public int indicesLength;
        public int normalsLength;
        public int uvsLength;
        public int colorsLength;
    }
}
