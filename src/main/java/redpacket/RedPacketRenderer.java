/*
 * RedPacketRenderer runs a dedicated thread that draws a red-packet rain onto a TextureView's
 * SurfaceTexture with a software Canvas. The UI thread hands over the SurfaceTexture through the
 * listener callbacks under `lock`, which wakes run(). run() then calls renderLoop, which lays out
 * packetCount packet/ribbon pairs above the view and moves and draws them about every 10 ms. A tap
 * through findPacketAt, or a call to explodePacket, changes a packet's type so the frame loop
 * plays its hit or explosion sequence. When no sprite is visible, or finishRendering is called,
 * `stopped` is set, the callback is told, and run() exits.
 */
package redpacket;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.ixveto.giftrain.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RedPacketRenderer extends Thread implements TextureView.SurfaceTextureListener {
    private static final String TAG = "RedPacketRender";
    public Resources resources;

    public final Object lock = new Object(); // guards surfaceTexture and the stop signal
    /**
     * Number of packet/ribbon pairs built per renderLoop call, so the list holds twice this many
     * sprites.
     */
    public int packetCount = 200;
    public SurfaceTexture surfaceTexture;
    /**
     * Volatile because the frame loop reads it without holding the lock, while finishRendering
     * writes it from whichever thread calls it.
     */
    public volatile boolean stopped;
    /**
     * Written by the UI-thread listener callbacks and read by the render thread.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Decoded once in the constructor. Its width and height scale every layout value in renderLoop
     * and the hit box in findPacketAt.
     */
    public Bitmap baseBitmap;
    public Paint bitmapPaint;
    public Paint outlinePaint;
    /**
     * A copy-on-write list lets findPacketAt and explodePacket iterate from another thread while
     * the renderer iterates its own snapshot.
     */
    public List<RedPacket2> packets;
    /**
     * Decoded bitmaps keyed by resource id, filled lazily by getBitmap and emptied when renderLoop
     * ends.
     */
    public Map<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<>();
    public Random random;
    /**
     * The type-4 packet currently animating. It is skipped in the main pass and drawn last, so it
     * sits on top.
     */
    public RedPacket2 mActiveRedPacket;
    /**
     * Static, and recomputed on each renderLoop call as the pixel distance for 10 ms of fall,
     * scaled by the packet height.
     */
    public static int speedScale = 100;
    public RenderCallback callback;

    public RedPacketRenderer(Resources resources) {
        super("TextureViewCanvas Renderer");
        this.packets = new CopyOnWriteArrayList<>();
        this.random = new Random();
        this.resources = resources;
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.baseBitmap = BitmapFactory.decodeResource(this.resources, R.mipmap.icon_redpacket_1);
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    /**
     * onStarted is called on the render thread when run() begins. onFinished is called on
     * whichever thread invokes finishRendering.
     */
    public interface RenderCallback {
        void onStarted();

        void onFinished(boolean needFadeOut);
    }

    /**
     * Thread entry point.  The thread should terminate if this returns.
     */
    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onStarted();
        }
        this.stopped = false;
        while (!this.stopped) {
            // Latch the SurfaceTexture when it becomes available.  We have to wait for
            // the TextureView to create it.
            SurfaceTexture localSurfaceTexture = null;
            synchronized (this.lock) {
                // The loop re-checks after every wake-up, so it leaves only when a texture is
                // published or stop is requested.
                while (!this.stopped && (localSurfaceTexture = this.surfaceTexture) == null) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException ie) {    // not expected
                        throw new RuntimeException(ie);
                    }
                }
                if (this.stopped) {
                    break;
                }
            }

            Log.d(TAG, "Got surfaceTexture=" + localSurfaceTexture);

            // Render frames until we're told to stop or drawing fails.
            renderLoop();
        }
        Log.d(TAG, "Renderer thread exiting");
    }


    /**
     * Builds a Surface from the current texture, generates the sprites, then runs the frame loop
     * until stopped, until lockCanvas fails, or until posting throws. The Surface is created
     * inside the lock so onSurfaceTextureDestroyed can't null the texture while it is being built.
     */
    public final void renderLoop() {
        Surface surface;
        synchronized (this.lock) {
            if (this.surfaceTexture == null) {
                Log.d(TAG, "ST null on entry");
                return;
            }

            // Create a Surface for the SurfaceTexture.
            surface = new Surface(this.surfaceTexture);
        }
        // State from an earlier pass is dropped because run() can call this method again after a
        // lockCanvas failure.
        this.packets.clear();
        mActiveRedPacket = null;
        // For example, a 325 px tall bitmap gives speedScale 10, meaning 10 px per 10 ms, or 1 px
        // per ms.
        speedScale = (int) (baseBitmap.getHeight() * 10 / 325.f);

        // Size of the spread image, scaled from a 750x1400 frame relative to the 230x250 packet. A
        // 230 px wide bitmap gives 750.
        int srcSpreadW = baseBitmap.getWidth() * 750 / 230;
        int srcSpreadH = baseBitmap.getHeight() * 1400 / 250;

        // Negative offsets that centre the larger spread image on the packet. With a 230 px width,
        // srcSpreadX = -(750 - 230) / 2 = -260.
        int srcSpreadX = -(srcSpreadW - baseBitmap.getWidth()) / 2;
        int srcSpreadY = -(srcSpreadH - baseBitmap.getHeight()) / 2;
        // Top-left position that centres the spread image in the view. Type-4 packets glide toward
        // it.
        int dstSpreadX = (viewWidth - srcSpreadW) / 2;
        int dstSpreadY = (viewHeight - srcSpreadH) / 2;
        float density = resources.getDisplayMetrics().density;
        int starX = (viewWidth - baseBitmap.getWidth());
        int ribbonSpeadRanage = viewWidth - baseBitmap.getWidth() * 35 / 230;

        int startX1 = starX * 16 / 30;
        int startX2 = starX * 7 / 30;
        int startX4 = starX * 5 / 6;

        // Top cutoff for visibility. A sprite counts as visible only while its top is below minus
        // one bitmap height.
        int baseX = -baseBitmap.getHeight()  ;

        int offsetY = baseBitmap.getHeight()*7/10;

        int Height = viewHeight ;

        // The explosion frames are 368/230 and 400/250 of the packet size. boomX and boomY shift
        // the sprite left and up to keep the larger image centred, for example (368 - 230) / 2 =
        // 69.
        int boomWidth = baseBitmap.getWidth() * 368 / 230;
        int boomHeight = baseBitmap.getHeight() * 400 / 250;

        int boomX = (boomWidth - baseBitmap.getWidth()) / 2;
        int boomY = (boomHeight - baseBitmap.getHeight()) / 2;
        // Bound of the random jitter, clamped at 0 so nextInt always gets a positive bound. For
        // view width 1080 and bitmap width 230: starX = 850, (850 - 690) / 6 = 26, so the jitter
        // falls in -26..26.
        int rangeX = Math.max(0, (starX - (baseBitmap.getWidth() * 3)) / 6);

        int x = 0;
        for (int i = 0; i < packetCount; i++) {

            // The first five packets keep their positions; later ones get a random jitter.
            if (i >= 5) {
                x = random.nextInt(rangeX * 2 + 1) - rangeX;
            }

            RedPacket2 packet;
            // Packets are spread over five columns by i % 5, and each successive i sits Height/10
            // higher. Columns 2 to 4 drop a further Height/9. With Height 1920 and i = 7, for
            // example, y = offsetY - 1344 + 213 + x. Column 3 applies the jitter to both x and y.
            // The default branch can't be reached because i is never negative.
            int remaider = i % 5;
            switch (remaider) {

                case 0:
                    packet = new RedPacket2(startX1, offsetY - Height * i / 10 + x);
                    break;
                case 1:
                    packet = new RedPacket2(starX - baseBitmap.getWidth() / 2, offsetY - Height * i / 10 + x);
                    break;
                case 2:
                    packet = new RedPacket2(baseBitmap.getWidth() / 2, offsetY - Height * i / 10 + Height / 9 + x);
                    break;
                case 3:
                    packet = new RedPacket2(baseBitmap.getWidth() + x, offsetY - Height * i / 10 + Height / 9 + x);
                    break;
                case 4:
                    packet = new RedPacket2(starX - baseBitmap.getWidth() * 2, offsetY - Height * i / 10 + Height / 9 + x);
                    break;
                default:
                    packet = new RedPacket2(startX1, offsetY - Height * i / 10 + x);
                    break;
            }

            packet.setImageRes(RedPacketImages.randomPacketImage());
            packet.setIndex(i);
            // Each packet starts as a random special type, so all of them are tappable at first.
            packet.setType(RedPacket2.PACKET_TYPES[random.nextInt(RedPacket2.PACKET_TYPES.length)]);
            this.packets.add(packet);

            // A ribbon gets a random x in [0, ribbonSpeadRanage) and the packet row's y minus
            // 0..99 px. It is added right after its packet, so packet i sits at list index 2i and
            // its ribbon at 2i+1.
            RedPacket2 ribbon = new RedPacket2((int) (ribbonSpeadRanage * random.nextFloat()), offsetY - Height * i / 10 - random.nextInt(100));
            ribbon.setImageRes(RedPacketImages.randomRibbonImage());
            ribbon.setType(5);
            this.packets.add(ribbon);
        }

        Canvas canvas;
        // Time of the previous frame. Zero marks the first frame, which moves by exactly
        // speedScale.
        long firstTimeNsec = 0;
        while (!this.stopped) {
            long startWhen = System.nanoTime();

            try {
                canvas = surface.lockCanvas(null);
            } catch (Exception e) {
                canvas = null;
                e.printStackTrace();
            }
            // A failed lock ends this pass. The Surface is released, and run() goes back to
            // waiting unless stopped.
            if (canvas == null) {
                Log.d(TAG, "lockCanvas() failed");
                break;
            }
            try {
                if (canvas.getWidth() != this.viewWidth || canvas.getHeight() != this.viewHeight) {
                    Log.d(TAG, "WEIRD: width/height mismatch");
                }
                // Clears to transparent so the TextureView shows what lies behind it.
                canvas.drawColor((int) 0, PorterDuff.Mode.CLEAR);


                long dstNow = System.nanoTime();


                int speed = 0;
                if (firstTimeNsec == 0) {
                    speed = this.speedScale;
                } else {
                    // Distance is proportional to the real elapsed time, so motion keeps its speed
                    // even when frames run long. For example, 16 ms with speedScale 10 gives
                    // round(16 * 10 / 10) = 16 px.
                    speed = Math.round((dstNow - firstTimeNsec) / 1000000.0f * this.speedScale / 10f );
                }
                firstTimeNsec = dstNow;

                Iterator<RedPacket2> its = packets.iterator();
                boolean needAnimation = false;
                while (its.hasNext()) {
                    RedPacket2 packet = its.next();
                    // Every sprite first falls the full step, then an extra type-dependent
                    // fraction (truncated to an int). At speed 10, a ribbon moves 10 + 9 = 19 px,
                    // type 11 moves 10 + 6, and types 2, 3, 4 and the rest move 10 + 5.
                    packet.moveY(speed);
                    int resX = packet.moveX(0);
                    int resY =0;
                    if (packet.getType() == 5) {
                        resY = packet.moveY((int) (speed * 0.91f));
                    } else if(packet.getType() == 11){
                        resY = packet.moveY((int) (speed * 0.61f));
                    }else if(packet.getType() == 12){
                        resY = packet.moveY((int) (speed * 0.50f));
                    }  else if(packet.getType() == 13){
                        resY = packet.moveY((int) (speed * 0.75f));
                    } else {
                        resY = packet.moveY((int) (speed * 0.55f));
                    }

                    // Only sprites inside the vertical band advance their frame counter and get
                    // drawn. Those still above the view wait with the counter unchanged.
                    if (resY > baseX && resY < this.viewHeight) {
                         // Yields the counter value before the increment. Since setType resets the
                         // counter to 0, the first visible frame after a type change sees 0.
                         int typeIndex = packet.advanceTypeIndex(1) - 1;
                        switch (packet.getType()) {
                            case 2:
                                if (typeIndex == 0) {
                                    packet.setImageRes(RedPacketImages.DEFAULT_PACKET_IMAGE);
                                }
                                // A tapped packet shows the default face for 61 ticks. On tick 61
                                // it becomes type 3, and the reset counter starts the explosion on
                                // the next frame.
                                if (typeIndex > 60){
                                    packet.setType(3);
                                }
                                break;
                            case 3:
                                // Ten ticks per image. On the first tick the sprite shifts by
                                // -boomX/-boomY so the larger image stays centred on the packet.
                                int imageIndex = (int) (typeIndex / 10.f);
                                int imageRes;
                                if (imageIndex < RedPacketImages.BOOM_IMAGES.length) {
                                    imageRes = RedPacketImages.BOOM_IMAGES[imageIndex];
                                    packet.setImageRes(imageRes);
                                    if (typeIndex == 0) {
                                        resX = packet.moveX(-boomX);
                                        resY = packet.moveY(-boomY);
                                    }
                                } else {
                                    // Once the 13 images have played, the sprite is pushed 5000 px
                                    // down so the visibility test stops drawing it after it passes
                                    // viewHeight.
                                    packet.moveY(5000);
                                }
                                break;
                            case 4:
                                // Cancels the base fall, so a type-4 sprite drifts only by the
                                // 0.55 fraction, then by the spread motion below.
                                resY = packet.moveY((int) -speed);
                                float indexF = typeIndex;

                                int pictRes = 0;
                                int srcRangeX = resX;
                                int srcRangeY = resY;
                                if ((int) (indexF / 10.0f) < RedPacketImages.BOOM_IMAGES_TAIL.length) {
                                    pictRes = RedPacketImages.BOOM_IMAGES_TAIL[(int) (indexF / 10.0f)];
                                    packet.setImageRes(pictRes);
                                    if (typeIndex == 0) {
                                        resX = packet.moveX(srcSpreadX);
                                        resY = packet.moveY(srcSpreadY);
                                    } else {
                                        // Each tick covers a growing share of the remaining gap to
                                        // the centred spread position: passRate = index / ((13 -
                                        // 2) * 10) = index / 110, capped at 1. At index 55, for
                                        // example, the sprite moves half of what is left.
                                        float passRate = indexF * 1.0f / (int) ((RedPacketImages.BOOM_IMAGES_TAIL.length - 2) * 10.0f);
                                        passRate = Math.min(1.0f, passRate);
                                        resX = packet.moveX((int) ((dstSpreadX - srcRangeX) * passRate));
                                        resY = packet.moveY((int) ((dstSpreadY - srcRangeY) * passRate));
                                    }
                                } else {
                                    // After the 13 tail images (130 ticks), the flash images loop,
                                    // indexed modulo their count.
                                    int flashIndex = (int) (indexF / 10.0f) - RedPacketImages.BOOM_IMAGES_TAIL.length;
                                    pictRes = RedPacketImages.BOOM_IMAGES_FLASH[flashIndex % RedPacketImages.BOOM_IMAGES_FLASH.length];
                                    packet.setImageRes(pictRes);
                                }

                                mActiveRedPacket = packet;

                                // After 13 * 10 + 500 = 630 ticks, the sprite is pushed away and
                                // no longer drawn on top.
                                if (indexF > RedPacketImages.BOOM_IMAGES_TAIL.length * 10.0f + 500.0f) {
                                    packet.moveY(5000);
                                    mActiveRedPacket = null;
                                }
                                // The active packet is drawn after all others.
                                continue;
                            default:
                                break;
                        }


                        Bitmap bitmap = getBitmap(packet.getImageRes());
                        canvas.drawBitmap(bitmap, resX, resY, bitmapPaint);
                        needAnimation = true;
                    }
                }
                if (mActiveRedPacket != null) {
                    int resX = mActiveRedPacket.moveX(0);
                    int resY = mActiveRedPacket.moveY(0);

                    Bitmap bitmap = getBitmap(mActiveRedPacket.getImageRes());
                    canvas.drawBitmap(bitmap, resX, resY, bitmapPaint);
                    RedPacketImages.isBoomImage(mActiveRedPacket.getImageRes());
                    needAnimation = true;
                }

                // Rendering ends on the first frame that draws nothing: every sprite is either
                // still above the band or already below the view.
                if (!needAnimation) {
                    this.packets.clear();
                    finishRendering();
                }

            } finally {
                        // Posting sits in finally so a locked canvas is always released. If
                        // posting throws IllegalArgumentException, the frame loop ends.
                        try {
                            surface.unlockCanvasAndPost(canvas);
                        } catch (IllegalArgumentException iae) {
                            break;
                        }
                    }
                    // Pacing toward a 10 ms frame. A frame that took 4 ms sleeps for 6 ms, and a
                    // frame over budget doesn't sleep.
                    long duration = (System.nanoTime() - startWhen) / 1000000;
                    long left = (10L - duration);
                    if (left > 0) {
                        SystemClock.sleep(left);
                    }
                }
        surface.release();
        packets.clear();
        bitmapCache.clear();
    }

    /**
     * Decodes a resource on first use and keeps it, so each image is decoded at most once per
     * renderLoop pass.
     */
    public final Bitmap getBitmap(int imageRes) {
        if(bitmapCache.containsKey(imageRes)) {
            return  bitmapCache.get(imageRes);
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, imageRes);
            bitmapCache.put(imageRes, bitmap);
            return bitmap;
        }

    }

    /**
     * Sets the stop flag under the lock and notifies, so a run() blocked waiting for a texture
     * wakes and exits. The frame loop sees the volatile flag before its next frame.
     */
    public void finishRendering() {
        synchronized (this.lock) {
            this.stopped = true;
            this.lock.notify();     // wake up the thread
        }
        if (this.callback != null) {
            this.callback.onFinished(true);
        }
    }

    // ----- SurfaceTextureListener -----


    // called from UI thread
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        // Size is written before the synchronized publish, so the render thread sees these values
        // once it gets the texture under the same lock.
        this.viewWidth = width;
        this.viewHeight = height;

        // The Surface itself is created on the render thread.
        synchronized (this.lock) {
            this.surfaceTexture = st;
            this.lock.notify();
        }
    }

    // called from UI thread
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        // Only the per-frame visibility test and the size-mismatch log pick up the new size. The
        // layout computed in renderLoop keeps the old one.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    // called from UI thread
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        // Drop the reference so the renderer waits for a new SurfaceTexture.
        synchronized (this.lock) {
            this.surfaceTexture = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    // called from UI thread
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }


    /**
     * Returns the index of the first special-type packet whose widened box, sized by baseBitmap,
     * contains the point, and marks that packet type 2 so it starts the hit sequence. Returns -1
     * when stopped, when the list is empty, or when nothing matches. Lower indices start lower on
     * screen, so they are checked first.
     */
    public int findPacketAt(int aX, int aY) {
        if (!stopped && baseBitmap != null && packets.size() > 0) {
            for (RedPacket2 packet : packets) {
                if (packet.isSpecialType() && packet.hitTest(aX, aY, baseBitmap.getWidth(), baseBitmap.getHeight())) {
                    packet.setType(2);
                    return packet.getIndex();
                }
            }
        }
        return -1;
    }

    public final RedPacket2 findPacketById(int aId) {
        RedPacket2 packet = null;

        // Packets and ribbons are added in pairs, so a packet usually sits at aId * 2.
        if (packets.size() > aId * 2) {
            packet = packets.get(aId * 2);
        }

        // Falls back to a linear scan when the slot is out of range or holds another sprite.
        // Ribbons keep index -1 and so never match. Returns null if no packet has the id.
        if (packet == null || packet.getIndex() != aId) {
            for (RedPacket2 packetTmp : packets) {

                if (packetTmp.getIndex() == aId) {
                    packet = packetTmp;
                    break;
                }
            }
        }
        return packet;
    }

    /**
     * Sets type 3 directly, which skips the 61-tick hold of a tap. Unknown ids do nothing.
     */
    public void explodePacket(int pid) {
        RedPacket2 packet = findPacketById(pid);
        if(packet != null){
            packet.setType(3);
        }
    }
}
