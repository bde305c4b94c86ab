/*
 * Registry of FrameSequence objects in which each id is the sequence's slot in fs. Removing a
 * sequence nulls its slot and queues that id in null_fs. Every create overload reuses the oldest
 * queued id before appending, so a removed id can later name a different sequence.
 */
package com.t3.t3opengl;

import java.util.LinkedList;
import java.util.Vector;

public class FrameMgr {

	Vector<FrameSequence> fs = new Vector<FrameSequence>(20);
	LinkedList<Integer> null_fs = new LinkedList<Integer>();
	/**
	 * Counter for generated names; only the overloads without a name argument advance it.
	 */
	int name;

	public FrameSequence createFrameSequence() {
		FrameSequence fs = new FrameSequence("FrameSequence" + name);
		name++;
		if (null_fs.size() != 0) {
			// Takes the earliest freed slot, in the order in which removals happened.
			fs.id = null_fs.getFirst();
			this.fs.set(fs.id, fs);
			null_fs.remove(0);
		} else {
			fs.id = this.fs.size();
			this.fs.add(fs);
		}
		return fs;
	}

	public FrameSequence createFrameSequence(float w, float h) {
		FrameSequence f = new FrameSequence("FrameSequence" + name, w, h);
		name++;
		if (null_fs.size() != 0) {
			f.id = null_fs.getFirst();
			fs.set(f.id, f);
			null_fs.remove(0);
		} else {
			f.id = fs.size();
			fs.add(f);
		}
		return f;
	}

	public FrameSequence createFrameSequence(String name) {
		FrameSequence f = new FrameSequence(name);
		if (null_fs.size() != 0) {
			f.id = null_fs.getFirst();
			fs.set(f.id, f);
			null_fs.remove(0);
		} else {
			f.id = fs.size();
			fs.add(f);
		}
		return f;
	}

	public FrameSequence createFrameSequence(String name, float w, float h) {
		FrameSequence fs = new FrameSequence(name, w, h);
		if (null_fs.size() != 0) {
			fs.id = null_fs.getFirst();
			this.fs.set(fs.id, fs);
			null_fs.remove(0);
		} else {
			fs.id = this.fs.size();
			this.fs.add(fs);
		}
		return fs;
	}

	/**
	 * Returns null and logs an error both for an id past the end and for a removed slot.
	 */
	public FrameSequence getFrameSequence(int id) {
		FrameSequence f = null;
		if (id < fs.size()) {
			f = fs.get(id);
			if (f == null)
				log.e("not found ID: " + id + " FrameSequence!!!!");
		} else {
			log.e("FrameSequence index beyond the mark!!!");
		}
		return f;
	}

	public void removeFrameSequence(int id) {
		if (id < fs.size()) {
			FrameSequence f = fs.get(id);
			// The null check keeps a second removal of the same id from queueing it twice.
			if (f != null) {
				null_fs.add(id);
				fs.set(id, null);
			}
		}
	}

}
