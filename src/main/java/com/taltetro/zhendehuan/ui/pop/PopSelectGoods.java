/*
 * A full-screen popup for picking a goods spec and a quantity, then reporting a buy or add-to-cart
 * to a listener. init inflates the layout, wires the buttons and the quantity field, and loads the
 * starting image. setData hands the specs to SpecAdapter and preselects the one matching
 * defaultSkId; onSpecChange records later choices. The quantity lives in mInputNum, which add,
 * reduce and afterTextChanged keep in step with the text field. show picks which buttons appear
 * for the action, and buyOrAdd checks quantity, spec and stock before dismissing and calling the
 * listener, so setListener must be called before any confirm.
 */
package com.taltetro.zhendehuan.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bs.baselib.model.SpecModel;
import com.bs.baselib.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.adapter.SpecAdapter;
import com.taltetro.zhendehuan.widget.rimg.RoundedImageView;

import java.util.List;

public class PopSelectGoods implements SpecAdapter.OnSelectSpecChangeListener, TextWatcher, View.OnClickListener {

	/**
	 * Values for mAction: ACTION_SELECT, or any other value, shows bottomView and hides confirm,
	 * and the other two do the reverse.
	 */
	public static final int ACTION_SELECT = 0;
    public static final int ACTION_ADD_TO_SHOPPING_CART = 1;
    public static final int ACTION_BUY = 2;
    private View bottomView;
    private Context mContext;
    private PopupWindow mPopupWindow;
	private SpecAdapter mSpecAdapter;
	private RecyclerView mRecyclerView;
	/**
	 * The chosen spec; it stays null until setData preselects one or the adapter reports a choice,
	 * and buyOrAdd refuses to go on while it is null.
	 */
	private SpecModel.AlistBean mSpecModel;
    private OnBuyOrAddShoppingCartListener mListener;
	private List<SpecModel.AlistBean> mList;
	/**
	 * Spec id to preselect in setData; 0 or less turns preselection off, and it must be set before
	 * setData to have any effect.
	 */
	private long defaultSkId ;
	/**
	 * Fallback price text, shown while no spec is chosen; the one-argument constructor leaves it
	 * null.
	 */
	private String price;
	private TextView mTvPrice;
	private TextView mTvStock;
	private String url;
    private Button btnConfirm;
    private int mAction;
    /**
     * Quantity to buy; it starts at 0 and becomes 1 when init's setText("1") runs
     * afterTextChanged.
     */
    private int mInputNum;
    private int mGoodsType;
    private boolean isSelected = false;
    EditText editText;
	private RoundedImageView imageView;
	/**
	 * Leaves price and url null, so the fallback price shown is null and no starting image is
	 * requested.
	 */
	public PopSelectGoods(Context context) {
        mContext = context;
        init();
	}

	public PopSelectGoods(Context context,String price,String url) {
        mContext = context;
		this.price = price;
		this.url = url;
        init();
	}

    public void setGoodsType(int goodsType){
        mGoodsType = goodsType ;
    }

    public void setDefaultSkId(long defaultSkId){
        this.defaultSkId = defaultSkId ;
    }
    protected void init() {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_goods, null);
        btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm);
        bottomView = rootView.findViewById(R.id.bottom_view);
        editText = (EditText) rootView.findViewById(R.id.edit_account);
		imageView = (RoundedImageView) rootView.findViewById(R.id.imageview);

        mTvPrice = (TextView) rootView.findViewById(R.id.tv_price);
		mTvStock = (TextView) rootView.findViewById(R.id.tv_amount);
		// The listener is attached after mTvPrice and mTvStock are found, because the setText two
		// lines down calls setPrice through it.
		editText.addTextChangedListener(this);
		mTvPrice.setText(price);
		// With no spec yet, this sets mInputNum to 1 and shows the fallback price.
		editText.setText("1");
		mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		rootView.findViewById(R.id.btn_add).setOnClickListener(this);
		rootView.findViewById(R.id.btn_reduce).setOnClickListener(this);
		rootView.findViewById(R.id.btn_buy).setOnClickListener(this);
		rootView.findViewById(R.id.btn_add_shopping_cart).setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
		mSpecAdapter = new SpecAdapter(mContext);
		mSpecAdapter.setListener(this);
		mRecyclerView.setAdapter(mSpecAdapter);
        ImageView imgCancel = (ImageView) rootView.findViewById(R.id.img_cancel);
        // MATCH_PARENT for both width and height makes the popup cover the whole window.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Focusable lets the quantity field take keyboard input inside the popup.
        mPopupWindow.setFocusable(true);
        //设置点击外部关闭
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		Log.e("cxfurls",url+"......");
		displayImage(mContext,url,imageView);
        mPopupWindow.setBackgroundDrawable(dw);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm uses whatever action show last set.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyOrAdd();
            }
        });
    }

	/**
	 * Loads url into the view with Glide; an empty url is skipped, so the current image stays.
	 */
	public void displayImage(Context context,String url,ImageView imageView){
		if(!StringUtils.isEmpty(url)) {
			Glide.with(context).load(url).into(imageView);
		}
	}
    /**
     * The checks run in order: zero quantity, no spec, then quantity above stock. The first one
     * that fails shows its toast and stops. Otherwise the popup closes before the listener runs,
     * and any action other than ACTION_BUY counts as add to cart.
     */
    private void buyOrAdd() {
        if(mInputNum == 0){
            Toast.makeText(mContext,"购买数量不能小于1哦",Toast.LENGTH_SHORT).show();
        }else if(mSpecModel == null){
            Toast.makeText(mContext,"请选择相应规格",Toast.LENGTH_SHORT).show();
        }else if(mInputNum > mSpecModel.getStock()){
            Toast.makeText(mContext,"库存不足",Toast.LENGTH_SHORT).show();
        }else {
            dismiss();
            if(mAction == ACTION_BUY){
                mListener.buy(mInputNum,mSpecModel);
            }else{
                mListener.addToShoppingCart(mInputNum,mSpecModel);
            }
        }
    }

   /**
    * The action and button layout are set on every call, then the popup toggles: if it is already
    * showing, the call dismisses it instead of showing it again.
    */
   public void show(View view, int action){
        mAction = action;
        //更改界面按钮显示
        if(action == ACTION_ADD_TO_SHOPPING_CART || action == ACTION_BUY){
            bottomView.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }else{
            bottomView.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }

        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();

        }else{
            mPopupWindow.showAtLocation(view,Gravity.BOTTOM,0,0);
        }
    }

    public void dismiss(){
        if(mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }


	/**
	 * Stores the list and passes it to the adapter. When defaultSkId is positive, the first spec
	 * whose id, parsed as a long, equals it becomes mSpecModel and is passed as the selection.
	 * Otherwise the adapter gets the list alone and mSpecModel keeps its previous value.
	 * Preselection does not call setPrice, so the shown price stays until the quantity or spec
	 * changes.
	 */
	public void setData(List<SpecModel.AlistBean> list){
		mList = list;
		if (list != null && list.size() > 0&&defaultSkId>0) {

			for (SpecModel.AlistBean model :list){
				if(Long.parseLong(model.getId())==defaultSkId){
					mSpecModel = model;
                    mSpecAdapter.setData(list,model);
					return;
				}
			}

		}
		mSpecAdapter.setData(list);
	}

	/**
	 * Called by the adapter on a new choice; it refreshes price, stock and image at once, and the
	 * quantity is checked against the new stock only later, in buyOrAdd.
	 */
	@Override
	public void onSpecChange(SpecModel.AlistBean model) {
		mSpecModel = model;
        setPrice();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
            case R.id.btn_add:
                 add();
                break;
			case R.id.btn_add_shopping_cart:
                // The buy and cart buttons set the action themselves, so they work whatever action
                // show was given.
                mAction = ACTION_ADD_TO_SHOPPING_CART;
                buyOrAdd();
				break;
            case R.id.btn_buy:
                mAction = ACTION_BUY;
                buyOrAdd();
                break;
            case R.id.btn_reduce:
                 reduce();
                break;
		}
	}

    /**
     * Lowers the quantity by one and stops at 1; the setText runs afterTextChanged, which sets
     * mInputNum again to the same value.
     */
    private void reduce() {
        if (mInputNum>1) {
            mInputNum--;
            editText.setText(String.valueOf(mInputNum));
        }
    }

    /**
     * Raises the quantity only while a spec is chosen and its stock is above the current quantity:
     * with stock 3 and quantity 3, nothing changes.
     */
    private void add() {
        if(mSpecModel != null) {
            long stock = mSpecModel.getStock();
            if (stock > mInputNum) {
                mInputNum++;
                editText.setText(String.valueOf(mInputNum));
            }
        }
    }

    /**
     * With a spec, it shows the spec's price parsed as a double, so "12" shows as "12.0", along
     * with its stock text and its photo, or a placeholder when the photo is null or empty. Without
     * a spec, it restores the fallback price. The stock text is hidden in both branches.
     */
    private void setPrice(){
        if(mSpecModel != null) {
            double price = Double.valueOf(mSpecModel.getPrice());
            mTvStock.setText("库存" + mSpecModel.getStock());
            mTvPrice.setText(String.valueOf(price));
			if(mSpecModel.getPhoto()==null||"".equals(mSpecModel.getPhoto())) {
				Glide.with(mContext).load(R.mipmap.ic_zwt_goods).into(imageView);
			}else {
				displayImage(mContext,mSpecModel.getPhoto(),imageView);
			}
			mTvStock.setVisibility(View.INVISIBLE);
        }else {
			mTvPrice.setText(price);
			mTvStock.setVisibility(View.INVISIBLE);
		}
    }

    public void setListener(OnBuyOrAddShoppingCartListener listener) {
        mListener = listener;
    }

    public boolean isSelected(){
        return isSelected ;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every setText below runs this method again. Empty text or "0" becomes "1". Input above stock
     * is clamped: with stock 5, typing 8 sets the text to "5", and the next call sets mInputNum to
     * 5. 1 is never clamped, so with stock 0 the quantity ends at 1 (confirm says 库存不足). The
     * field takes at most 9 digits (pop_select_goods), so its text always fits an int.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if(!StringUtils.isEmpty(str)&&!"0".equals(str)){
            if(mSpecModel != null) {
                long stock = mSpecModel.getStock();
                int inputNum = Integer.valueOf(str);
                if (stock >= inputNum || inputNum == 1) {
                    mInputNum = inputNum;
                    setPrice();
                } else {
                    editText.setText(String.valueOf(stock));
                }
            }else{
                // Without a chosen spec no stock limit applies, so typing can set any quantity,
                // even though add will not raise it.
                mInputNum = Integer.valueOf(str);
                setPrice();
            }
        }else{
            editText.setText("1");
        }
    }

    /**
     * Gets the confirmed quantity and spec; only buyOrAdd calls it, after all checks pass and the
     * popup is dismissed.
     */
    public interface OnBuyOrAddShoppingCartListener{
        void buy(int num, SpecModel.AlistBean model);
        void addToShoppingCart(int num, SpecModel.AlistBean model);
    }

}
