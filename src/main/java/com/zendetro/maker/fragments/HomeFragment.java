/*
 * Shows one category of news as a paged list. onActivityCreated builds the adapter, the image
 * fetcher and a footer view, then requests page 0, and each scroll that comes to rest on the last
 * row asks for the next page of 10. GetNewsRequest answers through onResponseSuccess, which
 * appends rows, or onResponseFailure, which steps the page back. The footer's status and its two
 * layout params show or collapse the loading state, and isLoadOver stops paging once an empty page
 * arrives.
 */
package com.zendetro.maker.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zendetro.maker.R;
import com.zendetro.maker.activity.ContentActivity;
import com.zendetro.maker.bean.News;
import com.zendetro.maker.requests.GetNewsRequest;
import com.zendetro.maker.requests.ResponseCallbackListener;
import com.zendetro.maker.utils.DisplayUtil;
import com.zendetro.maker.utils.image.ImageFetcher;
import com.zendetro.maker.widgets.FooterView;

import java.util.List;

import org.json.JSONArray;

public class HomeFragment extends ListFragment implements ResponseCallbackListener,AbsListView.OnScrollListener{
	
	/**
	 * pl_show lets the footer wrap its content, while pl_hide fixes it at a small height, so the
	 * footer stays attached to the list in both states.
	 */
	protected AbsListView.LayoutParams pl_show,pl_hide;
	protected FooterView mFooterView;
	private SampleAdapter adapter;
	private ImageFetcher mImageFetcher;
	/**
	 * Set once a page comes back empty, after which scrolling to the bottom no longer requests
	 * pages.
	 */
	private boolean isLoadOver = false;
	private JSONArray mJsonArray;
	/**
	 * Zero-based page index sent with each request. It is incremented before every extra request
	 * and decremented again on failure.
	 */
	private int mCurrentPage = 0;
	private final int pageSize = 10;
	private int type;
	private List<News> mList;
	
	/**
	 * getData maps the type to a category: 1, 2 and 3 get their own names, and any other value
	 * gets the same category as 0.
	 */
	public HomeFragment(int _type){
		type = _type;
		mCurrentPage = 0;
	}
	
	/**
	 * The host re-creates a saved fragment through this constructor; MainActivity.onCreate then
	 * replaces it with HomeFragment(0).
	 */
	public HomeFragment(){
	}
	
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	            // Inflate the layout for this fragment
	            return inflater.inflate(R.layout.list, null);
	    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
        mImageFetcher = new ImageFetcher(getActivity());
        mFooterView = new FooterView(getActivity());
		pl_show = new AbsListView.LayoutParams(DisplayUtil.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
		pl_hide = new AbsListView.LayoutParams(DisplayUtil.getScreenWidth(getActivity()), DisplayUtil.dip2px(getActivity(), 1));
		mFooterView.setLayoutParams(pl_show);
		// This listener is what drives paging, through onScrollStateChanged.
		getListView().setOnScrollListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new SampleAdapter(getActivity());
		setListAdapter(adapter);	
		getListView().addFooterView(mFooterView);
        getData();
	}	
	
	public class SampleAdapter extends ArrayAdapter<News> {

        public SampleAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	
        	ViewHolder holder = null;
            // A recycled FooterView carries no ViewHolder tag, so it is treated like a missing
            // view and a fresh row is inflated instead.
            if (convertView == null || convertView instanceof FooterView) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.row_title);
	            holder.summary = (TextView) convertView.findViewById(R.id.row_summary);
	            holder.pic = (ImageView) convertView.findViewById(R.id.row_pic);
	            convertView.setTag(holder);
            }else{
            	holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(getItem(position).getTitle());
            // Rows without a summary hide the text view entirely, so they collapse to title and
            // picture.
            if(!TextUtils.isEmpty(getItem(position).getSummary())){
            	holder.summary.setText(getItem(position).getSummary());
            	holder.summary.setVisibility(View.VISIBLE);
            }else{
            	holder.summary.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(getItem(position).getPictureUrl())){
            	// The item's picture path is appended to a fixed host prefix, and the ImageView's
            	// current size is passed along with it.
            	mImageFetcher.loadImage("http://img.example" + getItem(position).getPictureUrl(), holder.pic, holder.pic.getWidth(), holder.pic.getHeight());
	            holder.pic.setVisibility(View.VISIBLE);
            }else{
	            holder.pic.setVisibility(View.GONE);	            	
            }

            return convertView;
        }

	        class ViewHolder {
	            TextView title;
	            TextView summary;
	            ImageView pic;
	        }
	}	
	
    private void getData(){
    	
		String typeStr;
		switch(type){
			case 1:
				typeStr = "资源分享";
				break;
			case 2:
				typeStr = "新闻报道";
				break;
			case 3:
				typeStr = "法律法规";
				break;	
			default:
				typeStr = "创业资讯";
				break;					
		}
		
		// The page index and size of 10 go with the category name, so page 1 covers the items
		// after the first ten.
		GetNewsRequest request = GetNewsRequest.createRequest(typeStr, mCurrentPage, pageSize, this);
		request.sendRequest();
	}       
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            // the footer view sits past the last adapter item
            if(adapter != null && position < adapter.getCount()){
            	
                // The extras "title", "content" and "date" are the keys ContentFragment reads back
                // from its Intent.
                News item = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ContentActivity.class);
        		intent.putExtra("title", item.getTitle());
    			intent.putExtra("content", item.getId());
    			intent.putExtra("date", item.getTimeStr());
        		getActivity().startActivity(intent);
            }
    }

	@Override
	public void onResponseSuccess(Object response, Object tag, boolean cache) {
		// A response arriving after the fragment has left its activity is dropped.
		if(response != null && getActivity() != null){
			mFooterView.setStatus(0);
			mFooterView.setLayoutParams(pl_hide);
			mList = (List<News>) response;
			// An empty page marks the end of the category; adding an empty list leaves the rows
			// unchanged.
			if( mList == null || mList.size() == 0){
				isLoadOver = true;
			}
		    // addAll appends, so pages pile up in the order their responses arrive.
		    adapter.addAll(mList);
		    adapter.notifyDataSetChanged();			
		}
	}	
	
	@Override
	public void onResponseFailure(VolleyError error, Object tag) {
		// Moving the footer off status 2 and the page number back lets the next idle scroll at
		// the bottom ask for the same page again.
		if(getActivity() != null){
			mCurrentPage--;
			mFooterView.setStatus(0);
			mFooterView.setLayoutParams(pl_hide);
			Toast.makeText(getActivity(), "获取数据异常", Toast.LENGTH_SHORT).show();
		}
			
	}

    /**
     * 滚动状态监听
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当屏幕停止滚动时
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1
                        && (mFooterView.getStatus() != 2) && !isLoadOver) {

                // 判断滚动到底部
        		mCurrentPage ++;
                // Status 2 marks a request in flight and blocks further triggers until a response
                // resets it, so only one page loads at a time. A failure steps mCurrentPage back.
                mFooterView.setStatus(2);
                // Example: after page 0 brings 10 rows, the list counts 11 positions including the
                // footer, so the trigger fires when position 10, the footer, is the last one
                // visible. mCurrentPage then becomes 1 and the footer returns to full height while
                // that page loads.
                mFooterView.setLayoutParams(pl_show);
                getData();

        }
    }

    /**
     * The interface requires this method; paging reacts only to scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {

    }	
	
}
