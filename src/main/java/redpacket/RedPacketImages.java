/*
 * RedPacketImages holds the drawable resource ids for the rain animation: four packet faces, nine
 * ribbons, and three 13-frame explosion sequences (plain boom, tail and flash), which list the
 * same resources in the same order. The renderer indexes these arrays by frame counter divided by
 * 10, so each frame stays on screen for ten render ticks. The shared RANDOM picks packet faces and
 * ribbons.
 */
package redpacket;

import com.ixveto.giftrain.R;

import java.util.Random;

public class RedPacketImages {
    /**
     * One generator is shared by both random pickers.
     */
    public static final Random RANDOM = new Random();

    public static final int[] PACKET_IMAGES = {
            R.mipmap.icon_redpacket_1,
            R.mipmap.icon_redpacket_2,
            R.mipmap.icon_redpacket_3,
            R.mipmap.icon_redpacket_4
    };

    /**
     * Shown on a packet for the hold period after it is tapped, before it explodes.
     */
    public static final int DEFAULT_PACKET_IMAGE = R.mipmap.icon_redpacket_1;

    public static final int[] RIBBON_IMAGES = {R.mipmap.img_red_packet_ribbon_1,R.mipmap.img_red_packet_ribbon_2,
            R.mipmap.img_red_packet_ribbon_3,R.mipmap.img_red_packet_ribbon_4,R.mipmap.img_red_packet_ribbon_5,R.mipmap.img_red_packet_ribbon_6,
            R.mipmap.img_red_packet_ribbon_7,R.mipmap.img_red_packet_ribbon_8,R.mipmap.img_red_packet_ribbon_9};

    /**
     * Played once for a type-3 explosion, 10 ticks per frame, for 130 ticks in total.
     */
    public static final int[] BOOM_IMAGES = {
            R.mipmap.img_red_packet_boom_1, R.mipmap.img_red_packet_boom_2,
            R.mipmap.img_red_packet_boom_3, R.mipmap.img_red_packet_boom_4, R.mipmap.img_red_packet_boom_5,
            R.mipmap.img_red_packet_boom_6, R.mipmap.img_red_packet_boom_7,R.mipmap.img_red_packet_boom_8,
            R.mipmap.img_red_packet_boom_9,R.mipmap.img_red_packet_boom_10,R.mipmap.img_red_packet_boom_11,
            R.mipmap.img_red_packet_boom_12,R.mipmap.img_red_packet_boom_13
    };

    /**
     * Played once by type-4 packets while they spread toward the view centre.
     */
    public static final int[] BOOM_IMAGES_TAIL = {
            R.mipmap.img_red_packet_boom_1, R.mipmap.img_red_packet_boom_2,
            R.mipmap.img_red_packet_boom_3, R.mipmap.img_red_packet_boom_4, R.mipmap.img_red_packet_boom_5,
            R.mipmap.img_red_packet_boom_6, R.mipmap.img_red_packet_boom_7,R.mipmap.img_red_packet_boom_8,
            R.mipmap.img_red_packet_boom_9,R.mipmap.img_red_packet_boom_10,R.mipmap.img_red_packet_boom_11,
            R.mipmap.img_red_packet_boom_12,R.mipmap.img_red_packet_boom_13
    };
    /**
     * After the tail sequence ends, type-4 packets cycle through these frames modulo their length.
     */
    public static final int[] BOOM_IMAGES_FLASH = {
            R.mipmap.img_red_packet_boom_1, R.mipmap.img_red_packet_boom_2,
            R.mipmap.img_red_packet_boom_3, R.mipmap.img_red_packet_boom_4, R.mipmap.img_red_packet_boom_5,
            R.mipmap.img_red_packet_boom_6, R.mipmap.img_red_packet_boom_7,R.mipmap.img_red_packet_boom_8,
            R.mipmap.img_red_packet_boom_9,R.mipmap.img_red_packet_boom_10,R.mipmap.img_red_packet_boom_11,
            R.mipmap.img_red_packet_boom_12,R.mipmap.img_red_packet_boom_13
    };

    public static int randomPacketImage() {
        return PACKET_IMAGES[RANDOM.nextInt(PACKET_IMAGES.length)];
    }

    public static int randomRibbonImage() {
        return RIBBON_IMAGES[RANDOM.nextInt(RIBBON_IMAGES.length)];
    }
    /**
     * The first loop scans only the second half of the tail array, from index 13/2 = 6 through 12.
     * The second loop scans the whole flash array. The method returns false when neither loop
     * finds the id.
     */
    public static boolean isBoomImage(int aImageRes) {
        for (int i = BOOM_IMAGES_TAIL.length / 2; i < BOOM_IMAGES_TAIL.length; i++) {
            if (BOOM_IMAGES_TAIL[i] == aImageRes) {
                return true;
            }
        }

        for (int res : BOOM_IMAGES_FLASH) {
            if (res == aImageRes) {
                return true;
            }
        }

        return false;
    }
}
