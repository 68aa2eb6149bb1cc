/*
 * Test screen for a guide overlay. On creation it fills a tab bar with three labelled tabs and
 * logs a recoloured link string. Tapping the text view builds the overlay. The overlay is five
 * rectangles added to the GuideView in order: a dimmed top band, a guide image at the upper right,
 * a clear band, a dimmed band down to the guide view's bottom edge, and a centred acknowledgement
 * image.
 */
package com.bravatro.assemble.activity;

import app.message.tag.TypedItem;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.svga.SVGAImageView;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.views.guideview.GuideView;
import com.flyco.tablayout.CommonTabLayout;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

import java.util.ArrayList;

public class TestCylActivity extends BaseActivity {
    public CommonTabLayout tabLayout;
    public GuideView guideView;
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_cyl);
        super.onCreateContent(savedInstanceState);
        TextView v = findViewById(R.id.tv_text);
        guideView = findViewById(R.id.guide_view);

        // This id comes from another package's R class, not this module's.
        tabLayout = findViewById(com.bravatro.kiwi.R.id.commonTabLayout);
        ArrayList tabEntities = new ArrayList<>();
        // The loop gives three tabs whose two strings are both "tab0", "tab1" and "tab2".
        for(int i=0; i < 3; i++) {
            tabEntities.add(new TypedItem("tab"+i, "tab"+i));
        }
        tabLayout.setTabData(tabEntities);
        SVGAImageView svgaImageView =  findViewById(R.id.svga);

        logLinkText();
    }

    @Override
    public void addViewAction() {
        setTitle("引导图层");
        setLeftPic(R.mipmap.icon_back_black, clickListener);
        setViewOnClick(R.id.tv_text, clickListener);
    }

    public void logLinkText() {
        StringBuilder content = new StringBuilder();
        content.append("<font color='#75FFFE'><a href='app://users/profile?user_id=10000001'>@示例用户</a></font>");
        // The lazy match ".+?" stops at the first closing quote, so each color='…' attribute
        // becomes color='#999999' on its own. Here the single color='#75FFFE' is replaced, and the
        // link and text stay as they are.
        String ret = content.toString().replaceAll("color='.+?'", "color='#999999'");
        MLog.d("snn"," str " + ret);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.view_top_left) {
                finish();
            } else if (v.getId() == R.id.tv_text) {
                startGuide(TestCylActivity.this);
            }

        }
    };

    private static ArrayList<String> urls = new ArrayList<>();
    /**
     * Builds the overlay on the given activity, which must already have run onCreateContent so
     * that guideView is set.
     */
    public static void startGuide(TestCylActivity context) {
        context.addGuideViews();
    }

    /**
     * The bands stack vertically: 0–180dp dimmed, 180–295dp clear, then 295dp down to the guide
     * view's bottom dimmed. Each band spans the full screen width.
     */
    public final void addGuideViews() {
        // guideView.getBottom() is read here, when the overlay is built, so it reflects the
        // laid-out position, measured in the parent's coordinates.
        int screenWidth = DisplayHelper.getWidthPixels(); // 横

        //1.灰色
        int leftBottomTop = guideView.getBottom();
        View  leftBottomTopView = new ImageView(this);
        // In 0x99000000 the alpha byte is 0x99, so the black is semi-transparent and the content
        // behind stays visible.
        leftBottomTopView.setBackgroundColor(0x99000000);
        guideView.addGuideItem(new Rect(DisplayHelper.dp2px(0), DisplayHelper.dp2px(0), screenWidth , DisplayHelper.dp2px(180)), leftBottomTopView);
        //2.引导图
        int right = screenWidth - DisplayHelper.dp2px(10) -DisplayHelper.dp2px(300);
        View  rightView = new ImageView(this);
        ((ImageView) rightView).setImageResource(R.mipmap.icon_video_goddess_guide_cyl);
        guideView.addGuideItem(new Rect(right, DisplayHelper.dp2px(44), right + DisplayHelper.dp2px(300), DisplayHelper.dp2px(44) + DisplayHelper.dp2px(115)), rightView);

        //3.中间透明
        int top = DisplayHelper.dp2px(180);
        // No background or image is set, so this band leaves its strip of the screen uncovered by
        // the dimming.
        View middleView = new ImageView(this);
        guideView.addGuideItem(new Rect(DisplayHelper.dp2px(0), top, screenWidth, top + DisplayHelper.dp2px(115)), middleView);

        //4.灰色
        int top2 = DisplayHelper.dp2px(295);
        View leftBottomTopView2 = new ImageView(this);
        leftBottomTopView2.setBackgroundColor(0x99000000);
        guideView.addGuideItem(new Rect(DisplayHelper.dp2px(0), top2, screenWidth, leftBottomTop), leftBottomTopView2);

        //5.了解
        int leftTop = top2 + DisplayHelper.dp2px(20);
        // This centres the 100dp image horizontally, and it sits 20dp below the top of the lower
        // dimmed band.
        int left = (screenWidth - DisplayHelper.dp2px(100))/2;
        View knowView = new ImageView(this);
        ((ImageView) knowView).setImageResource(R.mipmap.icon_video_goddess_know_guide_cyl);
        guideView.addGuideItem(new Rect(left, leftTop, left + DisplayHelper.dp2px(100), leftTop + DisplayHelper.dp2px(45)), knowView);
    }

}
