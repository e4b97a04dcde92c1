/*
 * Keeps a RecyclerView adapter's items in one list it owns. It also tracks a page counter that
 * grows each time a non-empty batch is loaded, so callers can read the next page number to
 * request. Subclasses create and bind holders through onCreateVH and onBindVH. The adapter wraps
 * binding to attach a row click handler that ignores further clicks for 300 ms.
 */
package com.android.module_core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 RecyclerView 基础数据适配的基类
 * @param <T> 泛型
 * @param <VH> ViewHolder
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  protected OnItemClickListener listener;
  protected List<T> mList;
  protected Context context;
  protected OnChoosePopWithListener onChoosePopWithListener;
  protected OnClickViewListener onClickViewListener;
  /**
   * Starts at 1 and is raised by resetData and addAllData only when they receive items;
   * resetCurrent sets it back to 1.
   */
  private int currentPage = 1;
  //处理item双击
  protected boolean onItemClickFlag = true;

  public BaseRecyclerAdapter(Context context) {
    this.context = context;
    mList = new ArrayList<>();
  }

  /**
   * 页码加一
   */
  public void nextPage() {
    currentPage++;
  }

  public int resetCurrent(){
    currentPage =1;
    return 1;
  }


  /**
   * 重置数据
   *
   * @param list 数据
   */
  public void resetData(List<T> list) {
    // The page is not reset here. After resetCurrent, a reset with ten items leaves the page at 2,
    // and a following addAllData with ten more makes it 3. An empty or null list clears the rows
    // but keeps the page.
    mList.clear();
    if (list != null && list.size() > 0) {
      nextPage();
      mList.addAll(list);
    }
    notifyDataSetChanged();
  }

  /**
   * 追加数据
   *
   * @param list 数据
   */
  public void addAllData(List<T> list) {
    if (list != null && list.size() > 0) {
      nextPage();
      mList.addAll(list);
      notifyDataSetChanged();
    }
  }


  public void appendFirstNotifyData(T vo) {
    if (vo != null) {
      mList.add(0, vo);
      notifyDataSetChanged();
    }
  }

  public void removeNotifyData(int index) {
    if (getCount() == 0) {
      return;
    }
    // Only an empty list is guarded; an index outside 0 to size-1 throws from List.remove.
    mList.remove(index);
    notifyDataSetChanged();
  }

  public void appendNotifyData(T vo) {
    if (vo != null) {
      mList.add(vo);
      notifyDataSetChanged();
    }
  }

  /**
   * Returns a copy, unlike getData, which hands out the live list that later resets and appends
   * change.
   */
  public ArrayList<T> getArrayData(){
    ArrayList<T> arrayList = new ArrayList<>();
    arrayList.addAll(mList);

    return arrayList;
  }



  @NonNull
  @Override
  public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return onCreateVH(parent, viewType);
  }
  /**
   * 创建ViewHolder
   */
  public abstract VH onCreateVH(ViewGroup parent, int viewType);
  public abstract void onBindVH(VH vh, final int pos);
  @Override
  public void onBindViewHolder(@NonNull VH holder,final int position) {
    onBindVH(holder, position);
    // Binding any row re-enables clicks, which can end a 300 ms block early.
    onItemClickFlag = true;
    holder.itemView.setOnClickListener(view -> {
      if (onItemClickFlag) {
        if(listener!=null) {
          // Reports the position captured when the row was bound, not a value read at click time.
          listener.onItemClick(position);
        }
      }
      onItemClickFlag = false;
      // Restores clicks 300 ms later; a second click inside that window is ignored but posts
      // another restore.
      holder.itemView.postDelayed(() -> onItemClickFlag = true, 300);
    });
  }

  public T getItem(int pos) {
    return mList.get(pos);
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }




  public List<T> getData() {
    return mList;
  }

  /**
   * Adapter为空
   *
   * @return true, false 不为空
   */
  public boolean isEmpty() {
    return mList.isEmpty();
  }

  /**
   * 获取总条数
   *
   * @return 条数
   */
  public int getCount() {
    return mList.size();
  }

  /**
   * 获取当前页面
   * @return 当前页码
   */
  public int getCurrentPage(){
    return currentPage;
  }

  /**
   * item点击事件接口
   */
  public interface OnItemClickListener {
    /**
     * item被点击
     * @param pos 位置
     */
    void onItemClick(int pos);
  }

  /**
   * 设置 itemonclick 监听器
   *
   * @param listener
   */
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnChoosePopWithListener{
    /**
     * item被点击
     * @param pos 位置
     */
    void onItemClick(int pos, int anthorPos);
  }
  public interface OnClickViewListener{
    /**
     * item被点击
     * @param pos 位置
     */
    void onClickView(int pos, int vId, View view);
  }
  /**
   * Both listeners are only stored here, for subclasses to call.
   */
  public void setOnChoosePopWithListener(OnChoosePopWithListener listener) {
    this.onChoosePopWithListener = listener;
  }
  public void setOnClickViewListener(OnClickViewListener listener) {
    this.onClickViewListener = listener;
  }


}
