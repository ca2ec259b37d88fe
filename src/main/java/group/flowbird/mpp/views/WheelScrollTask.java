package group.flowbird.mpp.views;

public final class WheelScrollTask implements Runnable {

  public final WheelView wheelView;
  public final int index;

  public WheelScrollTask(WheelView wheelView, int index) {
    this.wheelView = wheelView;
    this.index = index;
  }

  // Scrolls the wheel so that the item at the given index is at the top.
  @Override
  public final void run() {
    // Offset is index times item height, for example index 3 with 40px items scrolls to y = 120.
    wheelView.smoothScrollTo(0, index * wheelView.itemHeight);
  }
}
