/*
 * Supplies rows for a list widget, one per missed-call record, reading the list passed to the
 * constructor. getView reuses rows through a ViewHolder stored as the row's tag. It then fills in
 * the count, a call-type icon, the formatted time, and the caller's avatar and nickname from the
 * profile lookup in OtherUserInfoDb. Tapping the dial icon passes that row's record to the
 * MissCallListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.List;

public class MissCallAdapter extends BaseAdapter{

	/**
	 * Kept by reference, not copied; getCount and getView read the caller's list directly.
	 */
	List<MissCallRecordBean> data;
	private Context mContext;
	MissCallListener listener;
	public MissCallAdapter(Context context,List<MissCallRecordBean> data,MissCallListener listener){
		this.mContext = context;
		this.data = data;
		this.listener = listener;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no recycled row, one is inflated and its child views cached in a ViewHolder tag; a
		// recycled row reuses its holder and skips the findViewById calls.
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.miss_call_item, null);
			holder = new ViewHolder();
			holder.numView = (TextView) convertView.findViewById(R.id.num);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.michat_iv_msgitem_avatar);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.nick_name);
			holder.timeView = (TextView) convertView.findViewById(cn.smssdk.R.id.time);
			holder.dialView = (ImageView) convertView.findViewById(R.id.dial);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// When no profile comes back for this user id, the else branch shows a default avatar and
		// the raw user id as the name.
		OtherUserInfoReqParam param = OtherUserInfoDb.getOtherUserParam(data.get(position).getUserId());
		// A count of 3 is displayed as (3).
		holder.numView.setText("("+data.get(position).getNum()+")");
		// 1000 marks a video call
		if(data.get(position).callType == 1000){
			holder.dialView.setImageResource(R.drawable.misscall_video);
		}else{
			holder.dialView.setImageResource(R.drawable.misscall_audio);
		}
		holder.timeView.setText(TimeFormatter.formatTime(data.get(position).getTime()));
		if(param!=null){
			// Loads the stored avatar URL at high priority without animation, falling back to a
			// sex-dependent default image if loading fails.
			Glide.with(mContext)
			.load(param.headpho)
			.priority(Priority.HIGH)
			.dontAnimate()
			.centerCrop()
			.skipMemoryCache(false)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.error(ChatHelpers.getDefaultAvatar(param.sex))
			.into(holder.avatarView);
			holder.nickNameView.setText(param.nickname);
		}else{
			Glide.with(mContext)
			.load(R.drawable.shanlian_default)
			.priority(Priority.HIGH)
			.dontAnimate()
			.centerCrop()
			.skipMemoryCache(false)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(holder.avatarView);
			holder.nickNameView.setText(data.get(position).getUserId());
		}
		// Rebound on every getView call so a recycled row reports its current position, not the
		// one it was first built for.
		holder.dialView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(data!=null&&data.size()>0){
					listener.onMissCall(data.get(position));
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Child views of one row, cached as the row view's tag.
	 */
	static class ViewHolder{
		TextView numView;
		ImageView dialView;
		TextView timeView;
		TextView nickNameView;
		CircleImageView avatarView;
	}

}
