/*
 * Wires a ScanActivity to its layout. inject looks up each required view by id through the
 * supplied Finder, casts it to the type of the matching field and stores it. Six of the views also
 * get a debounced click listener that forwards to an activity method. reset later nulls the same
 * nineteen fields that inject filled.
 */
package eu.inloop.confirme.ui.scan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.markushi.ui.RevealColorView;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;

import eu.dm7.barcodescanner.ZXingScannerView;
import eu.inloop.confirme.R;

/**
 * Holds only static helpers and is never instantiated. The activity's fields are package-visible,
 * which lets these assignments reach them from the same package.
 */
public class ScanActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it. source is the object
   * the Finder searches. Each findRequiredView call fails, reporting the quoted field or method
   * text, when the id cannot be found, instead of returning null.
   */
  public static void inject(ButterKnife.Finder finder, final eu.inloop.confirme.ui.scan.ScanActivity target, Object source) {
    View view;
    // The scanner view both fills a field and receives a click handler, so the same view variable
    // serves both uses before it is reassigned.
    view = finder.findRequiredView(source, R.id.scanner, "field 'scannerView' and method 'autoFocus'");
    target.scannerView = (ZXingScannerView) view;
    // The debouncing listener routes a tap to doClick, so rapid repeated taps collapse into a
    // single autoFocus call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.autoFocus();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // Stored as a plain View with no cast, as are the two indicators and the companies info view
    // further down.
    view = finder.findRequiredView(source, R.id.pull_view, "field 'pullView'");
    target.pullView = view;
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onClick'");
    target.actionButton = (FloatingActionButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Only this handler and companiesInfo take the tapped view, so p0 is forwarded here; the
          // other handlers ignore it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reveal, "field 'reveal'");
    target.reveal = (RevealColorView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_added, "field 'dateView'");
    target.dateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.logo_manufacturer, "field 'manufacturerLogo'");
    target.manufacturerLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.manufacturer, "field 'manufacturerView' and method 'onManufacturerUrlClicked'");
    target.manufacturerView = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onManufacturerUrlClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.manufacturer_state, "field 'manufacturerState'");
    target.manufacturerState = (TextView) view;
    view = finder.findRequiredView(source, R.id.distributor_company_name, "field 'distributorCompanyName' and method 'onDistributorUrlClicked'");
    target.distributorCompanyName = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDistributorUrlClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.distributor_state, "field 'distributorState'");
    target.distributorState = (TextView) view;
    view = finder.findRequiredView(source, R.id.distributor_adress, "field 'distributorAdress'");
    target.distributorAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.reseller_name, "field 'resellerName' and method 'onResellerUrlClicked'");
    target.resellerName = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResellerUrlClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.not_original_product_group, "field 'notInDatabaseGroup'");
    target.notInDatabaseGroup = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.not_original_product_indicator, "field 'notInDatabaseIndicator'");
    target.notInDatabaseIndicator = view;
    view = finder.findRequiredView(source, R.id.original_product_group, "field 'productInDatabaseIndicator'");
    target.productInDatabaseIndicator = view;
    view = finder.findRequiredView(source, R.id.companies_info_view, "field 'companiesInfoView'");
    target.companiesInfoView = view;
    // This button is looked up only to attach its listener. No field is set, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.companies_info_button, "method 'companiesInfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.companiesInfo(p0);
        }
      });
  }

  /**
   * Drops the nineteen view references so the activity no longer holds them. Listeners already set
   * on the views are not removed here.
   */
  public static void reset(eu.inloop.confirme.ui.scan.ScanActivity target) {
    target.scannerView = null;
    target.toolbar = null;
    target.pullView = null;
    target.infoLayout = null;
    target.actionButton = null;
    target.reveal = null;
    target.nameView = null;
    target.dateView = null;
    target.manufacturerLogo = null;
    target.manufacturerView = null;
    target.manufacturerState = null;
    target.distributorCompanyName = null;
    target.distributorState = null;
    target.distributorAdress = null;
    target.resellerName = null;
    target.notInDatabaseGroup = null;
    target.notInDatabaseIndicator = null;
    target.productInDatabaseIndicator = null;
    target.companiesInfoView = null;
  }
}
