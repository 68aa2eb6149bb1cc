/*
 * Keeps two lists of lucky bags. shownBags is the current list, which insert keeps in rank order.
 * pendingBags is a first-in, first-out list of bags waiting to be dispatched. enqueue adds to the
 * pending tail, and dispatchNext hands the listener the first pending bag whose id also appears in
 * shownBags, dropping pending heads that have no match. addBags, removeBag and insert change the
 * shown list and notify the listener through onBagsChanged. clearPending and clearShown are not
 * synchronized and rely on Vector's own locking.
 */
package valnoto.queue;

import com.app.model.protocol.bean.LuckyBag;
import com.app.util.MLog;

import java.util.List;
import java.util.Vector;

public class ValnoToQueue {

  public ValnoToListener listener;

  public List<LuckyBag> shownBags = new Vector<LuckyBag>();

  public List<LuckyBag> pendingBags = new Vector<LuckyBag>();

  public ValnoToQueue(ValnoToListener listener) {
    this.listener = listener;
  }

  public synchronized int getShownCount() {
    return shownBags.size();
  }

  public void clearPending() {
    pendingBags.clear();
  }

  public void clearShown() {
    shownBags.clear();
  }

  /**
   * Removes and returns the pending head, or null when the list is empty; it does not check
   * shownBags.
   */
  public synchronized LuckyBag poll() {
    LuckyBag bag = null;
    if (pendingBags.size() > 0) {
      bag = pendingBags.remove(0);
    }
    return bag;
  }

  public synchronized void enqueue(LuckyBag bag) {
    if (bag != null) {
      pendingBags.add(bag);
    } else {
      return;
    }
    dispatchNext();

  }

  public synchronized void dispatchNext() {
    LuckyBag bag = peekValidBag();
    if (bag == null) {
      return;
    }
    listener.onBagReady(bag);
  }

  /**
   * A matched bag stays at the pending head, so repeated dispatchNext calls hand out the same bag
   * until poll removes it. A head with no matching id is removed and the search recurses on the
   * new head. For example, pending [A, B] with only B shown drops A and returns B.
   */
  public synchronized LuckyBag peekValidBag() {//一个有效的红包
    try {
      if (pendingBags.size() > 0) {
        LuckyBag bag_temp = pendingBags.get(0);
        LuckyBag bag = null;
        for (int i = 0; i < shownBags.size(); i++) {
          bag = shownBags.get(i);
          if (bag_temp != null && bag != null && bag_temp.getId() == bag.getId()) {
            return bag_temp;
          }
        }
        pendingBags.remove(0);
        return peekValidBag();
      }
    } catch (Exception e) {
      MLog.e("lucky_bag", e.getMessage());
    }
    return null;
  }

  public synchronized void addBags(List<LuckyBag> bags) {
    shownBags.addAll(bags);
    if (listener != null) {
      listener.onBagsChanged(false);
    }
  }

  public synchronized void removeBag(LuckyBag bag) {
    int index = -1;
    try {
      for (int i = 0; i < shownBags.size(); i++) {
        LuckyBag b = shownBags.get(i);
        // Only the first bag with a matching id is removed. If none matches, the list is unchanged
        // and the listener is not told.
        if (b.getId() == bag.getId()) {
          index = i;
          shownBags.remove(i);
          break;
        }
      }
    } catch (Exception e) {
      return;
    }
    if (index < 0) {
      return;
    }

    LuckyBag currentBag = this.getFirstBag();
    if (currentBag != null && currentBag.getRob_at() != 0) {
      currentBag.setCurrent_at(bag.getNow_at());
    }
    if (listener != null) {
      listener.onBagsChanged(false);
    }
  }

  // Inserts before the first trailing run of bags with a higher rank.
  public synchronized void insert(LuckyBag newBag) {
    int index = -1;
    try {
      int size = shownBags.size();
      // Scans from the end, leaving index at the leftmost of the trailing bags with a higher rank.
      // For example, ranks [1, 3, 5] and a new rank of 2 give index 1, producing [1, 2, 3, 5]. If
      // the last bag's rank is not higher, index stays -1 and the bag is appended.
      for (int i = (size - 1); i >= 0; i--) {
        LuckyBag b = shownBags.get(i);
        if (b.getRank() <= newBag.getRank()) {
          break;
        } else {
          index = i;
        }
      }
    } catch (Exception e) {
      return;
    }
    if (index == -1) {
      shownBags.add(newBag);
    } else {
      shownBags.add(index, newBag);
    }
    if (listener != null) {
      // isNext is true only when the new bag did not land at the front and the list then holds
      // more than one bag.
      listener.onBagsChanged((index != 0 && shownBags.size() > 1));
    }
  }

  public synchronized LuckyBag getBag(int index) {
    if (index > -1 && index < shownBags.size()) {
      return shownBags.get(index);
    } else {
      return null;
    }
  }

  public synchronized LuckyBag getFirstBag() {
    return getBag(0);
  }
}
