/*
 * Keeps download tasks in one shared manager that indexes them by scene and URL and limits how
 * many run at once. Tasks enter through enqueue, which either starts them at once or leaves them
 * waiting in the queue. remove and cancelScene free running slots, then call startQueued to start
 * waiting tasks in queue order. cancelScene, enqueue, remove and find each take the shared lock
 * before touching the maps, the queue or the running count.
 */
package app.download;

import com.app.util.MReentrantLock;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DownloadManager {

	private int maxConcurrent = 3;
	/**
	 * Counts started tasks that are still in the queue. For example, with three running, a fourth
	 * non-instant task waits in state 0 until remove drops the count to two and startQueued starts
	 * it.
	 */
	private int runningCount = 0;

	/**
	 * Maps a scene name to a map of URL to task. A scene's inner map is dropped once it is empty,
	 * so a URL is registered at most once per scene.
	 */
	private HashMap<String, HashMap<String, DownloadTask>> tasksByScene = new HashMap<String, HashMap<String, DownloadTask>>();
	/**
	 * Holds both running and waiting tasks in enqueue order; only tasks still in state 0 count as
	 * waiting.
	 */
	private LinkedList<DownloadTask> queue = new LinkedList<>();

	private MReentrantLock lock = new MReentrantLock(true);

	public static DownloadManager getInstance() {
		return InstanceHolder.getInstance();
	}

	public void cancelScene(String scene) {
		lock.lock();
		HashMap<String, DownloadTask> taskMap = this.tasksByScene.get(scene);
		if (taskMap != null) {
			for (Map.Entry<String, DownloadTask> entry : taskMap.entrySet()) {
				DownloadTask task = entry.getValue();
				// Read before cancel, because cancel overwrites the state with 5.
				boolean started = !task.isNormal();
				task.cancel();
				if (queue.remove(task) && started) {
					runningCount--;
				}
			}
			taskMap.clear();
			this.tasksByScene.remove(scene);
			startQueued();
		}
		lock.unlock();
	}

	private void startQueued() {

		if (queue.size() == 0) {
			return;
		}

		// iterate over a copy, start() may remove tasks from the queue
		for (DownloadTask task : new LinkedList<>(queue)) {
			if (runningCount >= maxConcurrent) {
				break;
			}
			// Tasks that have already started or finished stay in the queue but are skipped here.
			if (task.isNormal()) {
				task.start();
				runningCount++;
			}
		}
	}

	public void enqueue(DownloadTask task, boolean instant) {
		lock.lock();

		HashMap<String, DownloadTask> taskMap = tasksByScene.get(task.getScene());
		if (taskMap == null) {
			taskMap = new HashMap<>();
			this.tasksByScene.put(task.getScene(), taskMap);
		} else {
			// A duplicate URL in the same scene is not queued. The registered task is started
			// instead when instant is set, and the caller's task is left unregistered.
			DownloadTask savedTask = taskMap.get(task.getUrl());
			if (savedTask != null) {
				if (instant) {
					savedTask.start();
				}
				lock.unlock();
				return;
			}
		}
		taskMap.put(task.getUrl(), task);

		queue.add(task);

		// Instant tasks start even when the limit is reached, so the count can go above
		// maxConcurrent.
		if (instant || runningCount < maxConcurrent) {
			runningCount++;
			task.start();
		}
		lock.unlock();
	}

	public void remove(DownloadTask task) {
		lock.lock();

		HashMap<String, DownloadTask> taskMap = tasksByScene.get(task.getScene());
		if (taskMap != null) {
			taskMap.remove(task.getUrl());
			if (taskMap.size() == 0) {
				this.tasksByScene.remove(task.getScene());
			}
		}

		// Tasks that call remove from their own callbacks are past state 0, so their slot is
		// released here.
		if (queue.remove(task) && !task.isNormal()) {
			runningCount--;
		}

		startQueued();

		lock.unlock();
	}

	public DownloadTask find(DownloadTask finder) {
		lock.lock();
		try {
			HashMap<String, DownloadTask> taskMap = this.tasksByScene.get(finder.getScene());
			if (taskMap == null) {
				return null;
			}
			DownloadTask task = taskMap.get(finder.getUrl());
			if (task == null) {
				return null;
			} else {
				return task;
			}
		} finally {
			lock.unlock();
		}
	}

	private DownloadManager() {

	}

	static class InstanceHolder {

		static DownloadManager INSTANCE = new DownloadManager();

		public static DownloadManager getInstance() {
			return INSTANCE;
		}
	}

}
