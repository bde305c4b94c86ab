package com.t3.action;

import com.t3.t3opengl.log;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * <h2>动作管理器</h2>
 *
 */

public class ComboActionMgr {
	int d_allocation;
	ArrayList<ComboAction> d_array;
	LinkedList<Integer> d_releaseList;
	public ComboActionMgr() {
		
		d_array = new ArrayList<ComboAction>(2000);
		d_releaseList = new LinkedList<Integer>();
	}
	
	
	public void add(int i,ComboAction cb){
		// a released ID's slot is filled in place, so no other entry moves
		if(i < d_array.size()){
			d_array.set(i, cb);
		}else{
			d_array.add(i, cb);
		}
	}
	
	//优先复用已释放的ID
	public int allocation(){
		int ID = 0;
		if(!d_releaseList.isEmpty()){
			// A released ID is reused first, and IDs are reused in the order they were released.
			ID = d_releaseList.getFirst();
			d_releaseList.removeFirst();
		}
		else{
			ID = d_allocation ++;
		}
		return ID;
	}
	
	
	
	public void clearAll(){
		// The released IDs and the counter start again with the empty list.
		d_array.clear();
		d_releaseList.clear();
		d_allocation = 0;
	}
	
	/**
	 * 查看是否存储
	 * @param index
	 * @return
	 */
	public boolean contain(int index){
		// get() throws for an index beyond the list instead of returning false.
		return ComboAction.DEFAULT != getComboAction(index);
	}
	
	//=========================================================================
	public ComboAction create(boolean isStore){
		ComboAction cb = null;
		if(!isStore){
			cb = ComboAction.create().setID(-1);
		}
		else{
			int i = allocation();
			// Slots are never shifted, so the index always matches the ID.
			this.add(i, ComboAction.create().setID(i));
			cb = this.getComboAction(i);
		}
		return cb;
	}

	public ComboAction getComboAction(int index) {
		ComboAction cb = d_array.get(index);
		if(cb == null ){
			log.v("ComoActionMgr [index: "+index+"] = Null.");
			cb = ComboAction.DEFAULT;
		}
		return cb;
	}
	//======================================================================================
	
	public void remove(int i){
		//first findout i
			if (this.getComboAction(i) != null) {
				//then release ID
				d_releaseList.add(i);
				// then clear data, keeping the slot so later IDs stay at their index
				d_array.set(i, null);
			}
	}

}
