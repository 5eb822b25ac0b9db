/*
 * Shows the details of one order passed in the launching Intent under "ordersInfos". onCreate
 * inflates the layout, then initViews fills a series of reused title/content rows: shop, item,
 * quantity, total, order number, time and status. Most rows hide their trailing image. The header
 * return button is the only click handled, and it finishes the activity.
 */
package com.example.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.model.ContListInfo;
import com.example.model.OrdersInfo;

import unnamed.UserSession;

public class OrdersInfoActivity extends Activity implements OnClickListener {

  private void initViews() {
    // The extra must be present and be an OrdersInfo; otherwise ordersInfo is null and the first
    // dereference below throws.
    OrdersInfo ordersInfo = (OrdersInfo) getIntent().getSerializableExtra(
        "ordersInfos");

    View titleView = findViewById(R.id.ordersInfo_title);
    TextView headerTv = (TextView) titleView.findViewById(R.id.header_title);
    headerTv.setText("订单详情");
    TextView headerReturnTv = (TextView) titleView
        .findViewById(R.id.header_return);
    headerReturnTv.setOnClickListener(this);

    View inflatedShopView = findViewById(R.id.inflatedShop);
    TextView shopName = (TextView) inflatedShopView
        .findViewById(R.id.tv_title);
    shopName.setText("店铺名称");
    TextView shopNameContent = (TextView) inflatedShopView
        .findViewById(R.id.tv_content);
    shopNameContent.setText("");

    View inflatedGoodsView = findViewById(R.id.inflatedGoods);
    TextView goodsName = (TextView) inflatedGoodsView
        .findViewById(R.id.tv_title);
    goodsName.setText("购买项目");
    TextView goodsNameContent = (TextView) inflatedGoodsView
        .findViewById(R.id.tv_content);
    // The item name is taken from the first list entry only, so the list must be non-empty or
    // get(0) throws.
    goodsNameContent.setText(((ContListInfo) ordersInfo.getContListInfos()
        .get(0)).getContent_name());

    View inflatedGoodsNumView = findViewById(R.id.inflatedGoodsNum);
    TextView goodsNum = (TextView) inflatedGoodsNumView
        .findViewById(R.id.tv_title);
    goodsNum.setText("购买数量");
    TextView goodsNumContent = (TextView) inflatedGoodsNumView
        .findViewById(R.id.tv_content);
    // The quantity is the number of list entries, not a field of any entry. Appending "" turns the
    // int into a String so that setText(CharSequence) is called; setText(int) would treat the
    // number as a resource id.
    goodsNumContent.setText(ordersInfo.getContListInfos().size() + "");
    ImageView imgGoodsNumContent = (ImageView) inflatedGoodsNumView
        .findViewById(R.id.iv);
    imgGoodsNumContent.setVisibility(View.GONE);

    View inflatedTotalPriceView = findViewById(R.id.inflatedTotalPrice);
    TextView totalPrice = (TextView) inflatedTotalPriceView
        .findViewById(R.id.tv_title);
    totalPrice.setText("总金额");
    TextView totalPriceContent = (TextView) inflatedTotalPriceView
        .findViewById(R.id.tv_content);
    // The total is the first entry's txn_amt multiplied by the entry count and cast to long. For
    // example, an amount of 1500 with 3 entries gives 4500, which is passed to formatCents.
    long totalPriceValue = (long) (((ContListInfo) ordersInfo
        .getContListInfos().get(0)).getTxn_amt()
        * ordersInfo.getContListInfos().size());
    totalPriceContent.setText("￥"
        + UserSession.formatCents(totalPriceValue));
    ImageView imgPriceContent = (ImageView) inflatedTotalPriceView
        .findViewById(R.id.iv);
    imgPriceContent.setVisibility(View.GONE);

    View inflatedOrdersNumView = findViewById(R.id.inflatedOrdersNum);
    TextView ordersNumTv = (TextView) inflatedOrdersNumView
        .findViewById(R.id.tv_title);
    ordersNumTv.setText("订单编号");
    TextView ordesNumCont = (TextView) inflatedOrdersNumView
        .findViewById(R.id.tv_content);
    ordesNumCont.setText(ordersInfo.getCert_no());
    // Selecting a TextView is what lets marquee ellipsizing scroll, which helps if the layout
    // gives this field that mode for long order numbers.
    ordesNumCont.setSelected(true);
    ImageView imgOrdersNumCont = (ImageView) inflatedOrdersNumView
        .findViewById(R.id.iv);
    imgOrdersNumCont.setVisibility(View.GONE);

    View inflatedOrdersTimeView = findViewById(R.id.inflatedOrdersTime);
    TextView ordersTimeTv = (TextView) inflatedOrdersTimeView
        .findViewById(R.id.tv_title);
    ordersTimeTv.setText("下单日期");
    TextView ordersTimeCont = (TextView) inflatedOrdersTimeView
        .findViewById(R.id.tv_content);
    ordersTimeCont.setText(UserSession.formatDateTime(ordersInfo.getCert_time()));
    ImageView imgOrdersTimeCont = (ImageView) inflatedOrdersTimeView
        .findViewById(R.id.iv);
    imgOrdersTimeCont.setVisibility(View.GONE);

    View inflatedOrdersStatusView = findViewById(R.id.inflatedOrdersStatus);
    TextView ordersStatusTv = (TextView) inflatedOrdersStatusView
        .findViewById(R.id.tv_title);
    ordersStatusTv.setText("订单状态");
    TextView ordersStatusCont = (TextView) inflatedOrdersStatusView
        .findViewById(R.id.tv_content);
    // The status text is fixed and does not come from ordersInfo.
    ordersStatusCont.setText("交易成功");
    ImageView imgOrdersStatusCont = (ImageView) inflatedOrdersStatusView
        .findViewById(R.id.iv);
    imgOrdersStatusCont.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    // Only the header return id is matched; clicks from any other view fall through to default and
    // do nothing.
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before initViews, because every findViewById there searches this layout.
    setContentView(R.layout.activity_orders_info);
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.orders_info, menu);
    // Returning false keeps the inflated menu from being displayed.
    return false;
  }

}
