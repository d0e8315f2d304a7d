package webview.pigeon

import source.LoadData

/** Listens to the loads of a media source. */
interface MediaEventListener {
    fun onLoadData(loadData: LoadData)

    /** Which media period an event belongs to. */
    class EventInfo
}
