// Stands in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served): the row text of a picker item.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
