/*
 * Callbacks for a crop panel: cancel and confirm, plus optional defaults.
 */
package com.solraren.imgmeta.ui.cut

interface CutListener {
    fun onCancel()
    fun onConfirm()
    fun onText(text:String){}
    fun onIndexChanged(index:Int){}
    fun onReset(){}
}
