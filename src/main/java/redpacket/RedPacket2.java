/*
 * RedPacket2 holds the position, image resource, type and per-type frame counter of one falling
 * sprite, which is either a red packet or a ribbon. Movement goes through moveX and moveY, which
 * return the new coordinate, so the renderer calls moveX(0) or moveY(0) to read a position.
 * Calling setType with a different type restarts the frame counter that advanceTypeIndex steps.
 */
package redpacket;

import com.app.util.MLog;

public class RedPacket2 {
    /**
     * Stays -1 unless setIndex is called, so ribbons, which never get an index, can't match a
     * non-negative packet id.
     */
    public int mIndex = -1;
    public int mX;
    public int mY;
    public int mImageRes;
    /**
     * Every value here is above 8, so a packet given one of these types passes isSpecialType.
     */
    public static int[] PACKET_TYPES = new int[]{10, 11, 12, 13, 14, 15};

    /**
     * The default of 9 also counts as special.
     */
    public int mType = 9;
    public int speed;
    public int mTypeIndex;

    public RedPacket2(int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    public RedPacket2() {

    }
    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
    }

    public void setType(int type) {
        // The counter resets only when the type actually changes, so repeating the same setType
        // call keeps the animation where it is.
        if (mType != type){
            mTypeIndex = 0;
        }
        this.mType = type;
    }

    public int getImageRes() {
        return mImageRes;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public int getType() {
        return mType;
    }

    public int advanceTypeIndex(int aOffset) {
        mTypeIndex += aOffset;
        return mTypeIndex;
    }

    public int moveX(int aOffset) {
        mX += aOffset;
        return mX;
    }

    public int moveY(int aOffset) {
        mY += aOffset;
        return mY;
    }

    /**
     * Tests the point against the sprite's box, widened by 50 px on every side, with strict
     * bounds. For example, mX=100 and aWidth=80 accept 50 < aX < 230.
     */
    public boolean hitTest(int aX, int aY, int aWidth, int aHeight) {
        MLog.d("pkt"+toString()+" x:"+aX+" y:"+aY+" w:"+aWidth+" h:"+aHeight);
        boolean hit = aX > mX - 50 && aX < mX + aWidth +50;
        hit = hit && aY > mY - 50 && aY < mY + aHeight + 50;
        return hit;
    }

    @Override
    public String toString() {
        return "RedPacket{" +
                "mIndex=" + mIndex +
                ", mX=" + mX +
                ", mY=" + mY +
                ", mImageRes=" + mImageRes +
                ", mType=" + mType +
                ", speed=" +speed+
                ", mTypeIndex=" + mTypeIndex +
                '}';
    }

    /**
     * Types 9 to 15 are tappable. Ribbons (5) and the hit or exploding states (2, 3, 4) are not.
     */
    public boolean isSpecialType() {
        return mType > 8;
    }

}
