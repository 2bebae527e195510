/*
 * Shows album entries grouped by date. Each row sets its date label and fills a nested
 * three-column grid with a new ClassAlbumChildAdapter over that group's list. Taps from the grid
 * come back through ClassAlbumChildListener and become calls on the AlbumOnclickListener set by
 * the owner. setType should be called before rows bind, because the child adapter receives mType
 * when its row binds.
 */
package com.meltenex.mkdg.ui.class_album.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumBean;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumDateBean;
import com.meltenex.mkdg.ui.class_album.listener.AlbumOnclickListener;
import com.meltenex.mkdg.ui.class_album.listener.ClassAlbumChildListener;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class ClassAlbumAdapter extends BaseQuickAdapter<ClassAlbumDateBean, BaseViewHolder> {
    private AlbumOnclickListener mAlbumOnclickListener;
    private String mType = "photo";

    public ClassAlbumAdapter(int layoutResId, List<ClassAlbumDateBean> data) {
        super(layoutResId, data);
    }

    public void setAlbumOnclickListener(AlbumOnclickListener albumOnclickListener) {
        mAlbumOnclickListener = albumOnclickListener;
    }

    //类型
    public void setType(String type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbumDateBean bean) {
        helper.setText(R.id.tv_class_album_item, bean.getAdd_date());
        RecyclerView rvItem = helper.getView(R.id.rv_class_album_item);
        // A new layout manager and child adapter are built on every bind, so a recycled row keeps
        // nothing from its previous group.
        rvItem.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<ClassAlbumBean> img_list = bean.getList();
        ClassAlbumChildAdapter adapter = new ClassAlbumChildAdapter(img_list, mContext, mType);
        adapter.setClassAlbumChildListener(new ClassAlbumChildListener() {
            @Override
            public void itemIconClick(int p) {
                // Index p is checked against the group's size, and taps do nothing while no
                // listener is set.
                if (img_list.size() > p && null != mAlbumOnclickListener) {
                    if ("photo".equals(mType)) {
                        // For photos, the image URLs of the whole group are sent along with the
                        // tapped index; other types send only the tapped item's video URL and its
                        // id.
                        List<String> photoUrls = Stream.of(img_list).map(classAlbumBean -> classAlbumBean.getImage()).collect(Collectors.toList());
                        mAlbumOnclickListener.photoOnClick(p, photoUrls);
                    } else {
                        mAlbumOnclickListener.videoOnClick(img_list.get(p).getVideo_url(), img_list.get(p).getVod_video_id());
                    }
                }
            }

            @Override //九张图片以上
            public void moreItem() {
                if (null != mAlbumOnclickListener) {
                    // getAdapterPosition is read at click time, so it gives the row's current
                    // position rather than the one it had when it was bound.
                    mAlbumOnclickListener.moreItem(helper.getAdapterPosition());
                }
            }
        });
        rvItem.setAdapter(adapter);
    }
}
