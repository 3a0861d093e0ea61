package com.telnovan.huangmei.entity;

/**
 * EventBus 事件。
 */
public class EventBusUtil {

    /**
     * 社区列表需要刷新：发布了 contentType 类的帖子。
     */
    public static class RefreshSnsListEvent {
        public final int contentType;

        public RefreshSnsListEvent(int contentType) {
            this.contentType = contentType;
        }
    }

    /**
     * 底部导航栏：1 显示，0 隐藏。
     */
    public static class ControlBottomBar {
        public final int show;

        public ControlBottomBar(int show) {
            this.show = show;
        }
    }
}
