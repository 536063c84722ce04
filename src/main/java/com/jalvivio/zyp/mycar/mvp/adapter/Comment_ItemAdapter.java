/*
 * Shows a list of comment records as rows, each with the reviewer name, the comment time, a
 * five-star score and an audio button. `onBindViewHolder` fills a cached `ViewHolder` from the
 * record at that position and calls `setCommentLevel` to paint the stars and score text. Tapping
 * the audio area rebinds every row and then posts a PLAY event on the `RxBus` singleton. The event
 * carries the record's URL and that row's audio icon. `setData` swaps the whole list and refreshes
 * all rows.
 */
package com.jalvivio.zyp.mycar.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.PlayEvent;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CommentDataListBean;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Song;
import com.jalvivio.zyp.mycar.retrofit.RxBus;

import java.util.List;

public class Comment_ItemAdapter extends RecyclerView.Adapter<Comment_ItemAdapter.ViewHolder> {
    /**
     * The adapter keeps this list by reference and reads it on every bind and count, so it must be
     * non-null whenever the RecyclerView asks for `getItemCount`.
     */
    public List<CommentDataListBean.CommentListBean> list_HomeListBean;

    private Context context;
    private String title;

    /**
     * Only the reference is replaced; `notifyDataSetChanged` then makes the RecyclerView rebind
     * every visible row from the new list.
     */
    public void setData(List<CommentDataListBean.CommentListBean> list_HomeListBean) {
        this.list_HomeListBean = list_HomeListBean;
        notifyDataSetChanged();
    }

    public Comment_ItemAdapter(List<CommentDataListBean.CommentListBean> list_HomeListBean, Context context) {
        this.list_HomeListBean = list_HomeListBean;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Passing `false` leaves attaching the row to the RecyclerView itself, while `parent`
        // still supplies the layout params for the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The stars and the score text are set when the level is above zero; otherwise the stars
        // are reset to off and the score text is cleared.
        if (list_HomeListBean.get(position).getLevel() > 0) {
            setCommentLevel(list_HomeListBean.get(position).getLevel(), holder.iv_01, holder.iv_02, holder.iv_03, holder.iv_04, holder.iv_05, holder.tv_pingfen);
        } else {
            // `setCommentLevel` always writes the score text, here " 0.0 分", so the next line must
            // run after it to blank the text.
            setCommentLevel(0D, holder.iv_01, holder.iv_02, holder.iv_03, holder.iv_04, holder.iv_05, holder.tv_pingfen);
            holder.tv_pingfen.setText("");
        }
        holder.tv_shop_details_commentName.setText(list_HomeListBean.get(position).getNice());
        // The lambda captures the position from this bind, so a tap plays the record that held
        // this row when it was last bound.
        holder.ll_audio.setOnClickListener(v -> {
            //进行录音的播放
            notifyDataSetChanged();
            // Concatenating `""` turns a null URL into the string "null" rather than passing null
            // to `Song`.
            RxBus.getInstance().post(new PlayEvent(PlayEvent.Action.PLAY, new Song(list_HomeListBean.get(position).getUrl() + "", holder.iv_audio)));
        });
        holder.tv_shop_details_commentTime.setText(list_HomeListBean.get(position).getCommenttime());
    }

    @Override
    public int getItemCount() {
        return list_HomeListBean.size();
    }

    /**
     * Looks up every view once per inflated row, so a recycled row's rebinding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_details_commentName,
                tv_shop_details_comment,
                tv_shop_details_commentTime;
        ImageView iv_01, iv_02, iv_03, iv_04, iv_05;
        TextView tv_pingfen;
        ImageView iv_audio;
        LinearLayout ll_audio;

        ViewHolder(View view) {
            super(view);
            tv_shop_details_commentName = view.findViewById(R.id.tv_shop_details_commentName);
            tv_shop_details_comment = view.findViewById(R.id.tv_shop_details_comment);
            tv_shop_details_commentTime = view.findViewById(R.id.tv_shop_details_commentTime);

            iv_01 = view.findViewById(R.id.iv_list_01);
            iv_02 = view.findViewById(R.id.iv_list_02);
            iv_03 = view.findViewById(R.id.iv_list_03);
            iv_04 = view.findViewById(R.id.iv_list_04);
            iv_05 = view.findViewById(R.id.iv_list_05);
            tv_pingfen = view.findViewById(R.id.tv_list_pingfen);
            iv_audio = view.findViewById(R.id.iv_audio);
            ll_audio = view.findViewById(R.id.ll_audio);
        }
    }

    /**
     * Fills the five stars from a score: full stars up to the whole part, then a half star if
     * there is a fraction, or an off star if the score is whole. For example, 2.5 shows on, on,
     * half with the text " 2.5 分", and 3.0 shows on, on, on, off. Stars past that point show
     * off, and 5 or more shows all five on.
     */
    public void setCommentLevel(double level, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView tv_pingfen) {
        // The number is printed with Java's double formatting, so 3 gives " 3.0 分" and 2.5 gives "
        // 2.5 分".
        tv_pingfen.setText(" " + level + " 分");
        // All five stars are switched off first because rows are recycled. Each branch below then
        // only turns on the stars it needs, and nothing from an earlier binding stays lit.
        star1.setImageResource(R.drawable.myratingbar_off);
        star2.setImageResource(R.drawable.myratingbar_off);
        star3.setImageResource(R.drawable.myratingbar_off);
        star4.setImageResource(R.drawable.myratingbar_off);
        star5.setImageResource(R.drawable.myratingbar_off);
        // A negative score or NaN matches no branch and leaves all stars off, though the text
        // still shows the number. For example, -1 shows " -1.0 分".
        if (level > 0D && level < 1D) {
            star1.setImageResource(R.drawable.myratingbar_half);
        } else if (level >= 1D && level < 2D) {
            star1.setImageResource(R.drawable.myratingbar_on);
            // The exact comparison only catches whole scores. For example, 1.0 leaves the second
            // star off, while 1.01 or 1.99 both give it a half star.
            if (level == 1D) {
                star2.setImageResource(R.drawable.myratingbar_off);
            } else {
                star2.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 2D && level < 3D) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            if (level == 2D) {
                star3.setImageResource(R.drawable.myratingbar_off);
            } else {
                star3.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 3D && level < 4D) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            if (level == 3D) {
                star4.setImageResource(R.drawable.myratingbar_off);
            } else {
                star4.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 4D && level < 5D) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            star4.setImageResource(R.drawable.myratingbar_on);
            if (level == 4D) {
                star5.setImageResource(R.drawable.myratingbar_off);
            } else {
                star5.setImageResource(R.drawable.myratingbar_half);
            }
        } else if (level >= 5D) {
            star1.setImageResource(R.drawable.myratingbar_on);
            star2.setImageResource(R.drawable.myratingbar_on);
            star3.setImageResource(R.drawable.myratingbar_on);
            star4.setImageResource(R.drawable.myratingbar_on);
            star5.setImageResource(R.drawable.myratingbar_on);
        }
    }
}
