/*
 * Tracks which list positions are selected, plus one current position, in single, additive or
 * range mode. The list is kept ascending; in range mode it holds only the two ends, which getItems
 * expands. Each change calls host.redraw, so setHost must come first. Additions are reported to
 * the listener.
 */
package video.tools.easysubtitles.model;

import java.util.ArrayList;
import java.util.Collections;

public class SubtitleSelection{

	ArrayList<Integer> selected = new ArrayList<Integer>();
	/**
	 * -1 means there is no current position.
	 */
	int current = -1;
	// 1: single, 2: additive, 3: range
	int mode = 1;
	SubtitleHost host;
	
	SelectionListener listener;

	public void selectOnly(int position){
		mode = 1;
		clearItems();
		selected.add(position);
		host.redraw();
	}
	
	public void resetMode(){
		clearItems();
		mode = 1;
		host.redraw();
	}

	public void toggleItem(int position){
		switch(mode){
		case 1:
			// In single mode, picking the selected item again clears it without notifying the
			// listener; any other position replaces it.
			if(selected.size()>0){
				if(selected.get(0)==position){
					selected.remove(0);
				}else{
					selected.remove(0);
					selected.add(position);
					notifyListener(position);
				}
			}else{
				selected.add(position);
				notifyListener(position);
			}
			break;
		case 2:
			//check insertion or removal
			boolean found = false;
			// The list is sorted, so the scan stops at a match or at the first larger value. A
			// match is removed; otherwise the position is added and the list is sorted again.
			for(int i=0;i<selected.size();i++){
				if(selected.get(i)==position){
					selected.remove(i);
					i=selected.size();//stop loop
					found = true;
				}else if(selected.get(i)>position){
					i=selected.size();//stop loop
				}
			}
			
			if(!found){
				selected.add(position);
				Collections.sort(selected);
				notifyListener(position);
			}
			break;
		case 3:
			// Range mode keeps [start, end]. With [5], toggling 8 gives [5, 8]; toggling 2 then
			// gives [2, 8], and toggling 6 changes nothing. Toggling an existing end is ignored.
			if(selected.size()==0){
				selected.add(position);
				notifyListener(position);
			}else if(selected.size()==1){
				if(selected.get(0)>position){
					selected.add(0, position);
					notifyListener(position);
				}else if(selected.get(0)<position){
					selected.add(position);
					notifyListener(position);
				}
			}else if(selected.size()==2){
				if(selected.get(0)>position){
					selected.remove(0);
					selected.add(0, position);
					notifyListener(position);
				}else if(selected.get(1)<position){
					selected.remove(1);
					selected.add(position);
					notifyListener(position);
				}
			}
			break;
		}
		host.redraw();
	}
	
	public boolean isCurrent(int position) {
		return current==position;
	}
	
	public void setCurrent(int position){
		current = position;
		host.redraw();
	}
	public void clearCurrent() {
		current = -1;
		host.redraw();
	}
	
	public boolean contains(int position){
		boolean found = false;
		if(mode != 3){
			for(int i=0;i<selected.size();i++){
				if(selected.get(i)==position){
					found=true;
					i=selected.size();//stop loop
				}else if(selected.get(i)>position){
					i=selected.size();//stop loop
				}
			}
		}else{
			// Range mode uses inclusive bounds, so [2, 8] contains 2, 5 and 8.
			if(selected.size()==1 && selected.get(0)==position) found=true;
			if(selected.size()==2 && selected.get(0)<=position && selected.get(1)>=position) found=true;
	
		}
		return found;
	}
	/**
	 * Returns -1 when empty. In range mode the first and last items are the range's ends.
	 */
	public int firstItem(){
		return selected.size()==0?-1:selected.get(0);
	}

	public int lastItem() {
		return selected.size()==0?-1:selected.get(selected.size()-1);
	}

	public int count(){
		return selected.size();
	}
	
	public ArrayList<Integer> getItems(){
		// A complete range [2, 5] expands to 2, 3, 4, 5. Otherwise a copy of the list is returned,
		// so callers cannot change the selection through it.
		if(mode==3 && selected.size()==2){
			ArrayList<Integer> range = new ArrayList<Integer>();
			for(int i=selected.get(0);i<=selected.get(1);i++){
				range.add(i);
			}
			return range;
		}else return (ArrayList<Integer>) selected.clone();
	}
	public void setMode(int value){
		// Switching from range to additive fills in the interior: [2, 6] becomes [2, 3, 4, 5, 6].
		if(mode==3 && value == 2){
			//convert range to additive
			if(selected.size()==2 && (selected.get(1)-selected.get(0))>1){
				int first = selected.get(0);
				int last = selected.get(1);
				for(int i=first+1;i<last;i++)
					selected.add(selected.size()-1,i);
			}
		}
		// Switching to single keeps only the first item; switching to range with more than two
		// items keeps the first and the last.
		mode=value;
		//Clear selection items
		if(mode==1 && selected.size()>1){
			while(selected.size()>1)selected.remove(1);
		}else if(mode==3 && selected.size()>2){
			while(selected.size()>2)selected.remove(1);
		}
		host.redraw();
	}

	public void setListener(SelectionListener listener) {
		this.listener=listener;
	}

	public void setHost(SubtitleHost host) {
		this.host=host;
	}
	
	private void clearItems(){
		while(selected.size()>0)selected.remove(0);
	}

	private void notifyListener(int position) {
		if(listener!=null)
			listener.onItemToggled(position);
	}
}
