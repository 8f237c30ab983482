package rtl2.whitelabel.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import rtl2.whitelabel.R
import rtl2.whitelabel.Start
import rtl2.whitelabel.Start.Companion.tap
import rtl2.whitelabel.core.LocalHosts
import rtl2.whitelabel.core.user.UserRepository
import stubs.server.ChatSocketServer

/**
 * The Chat tab for a logged-in user: a message sent goes through the chat server and shows in the
 * list, likes are counted and another user's like shows as an activity; the user is checked in to the episode on air, which adds points that
 * the profile shows with the ranking.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTest : ChatStandInTest() {

    @Test
    @Config(instrumentedPackages = ["chat.message"])
    fun aSentMessageComesBackThroughTheServerAndItsLikesAreCounted() {
        val chat = openChat()
        chat.findViewById<EditText>(R.id.message_input)!!.setText("Hallo aus dem Test")
        chat.findViewById<View>(R.id.sendButton)!!.performClick()

        val sent = waitFor("the message on the server") { ChatSocketServer.messages().firstOrNull() }
        assertEquals(listOf("Hallo aus dem Test", UserRepository.getUserId()), listOf(sent["text"], sent["uid"]))
        val row = waitFor("the message in the list") { row(chat, "Hallo aus dem Test") }

        row.findViewById<View>(R.id.likeButton)!!.performClick()
        waitFor("the like on the server") { ChatSocketServer.messages()[0]["likes"].takeIf { it == 1 } }
        // Another user likes it too; the server tells the app.
        val other = IO.socket(LocalHosts.rewrite("https://chat.example"), IO.Options().apply { transports = arrayOf("websocket"); forceNew = true })
        other.on("authenticated") { other.emit("like", JSONObject(mapOf("id" to sent["id"], "direction" to 1))) }
        other.on(Socket.EVENT_CONNECT) { other.emit("authenticate", JSONObject(mapOf("token" to "token-user-2"))) }
        other.connect()
        try {
            waitFor("the second like shown") { row(chat, "Hallo aus dem Test")?.findViewById<TextView>(R.id.likesCount)?.text?.toString()?.takeIf { it == "2" } }
        } finally {
            other.close()
        }
        assertEquals(2, ChatSocketServer.messages()[0]["likes"])

        // The author is told of the other user's like: the Activities tab lists it.
        chat.findViewById<View>(R.id.subtitleText)!!.performClick()
        waitFor("the activity") { find(chat.findViewById<View>(R.id.activities)!!, "Gefällt deine Nachricht: Hallo aus dem Test") }
        assertTrue(find(chat.findViewById<View>(R.id.activities)!!, "Sam") != null)

        // The pause toggle pauses the chat: the pause tip shows.
        chat.findViewById<View>(R.id.avatar)!!.performClick()
        assertEquals("Der Chat ist gerade pausiert.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(instrumentedPackages = ["chat.checkin"])
    fun aLoggedInUserIsCheckedInAndSeesThePointsInTheProfile() {
        val chat = openChat()

        // The check-ins count, polled from the server, and the check-ins tab list the user.
        waitFor("the check-ins count") { chat.findViewById<TextView>(R.id.statusText)!!.text.toString().takeIf { it == "1" } }
        chat.findViewById<View>(R.id.dateText)!!.performClick()
        waitFor("the user in the check-ins") { find(chat.findViewById<View>(R.id.checkins)!!, "Mia") }

        main.findViewById<View>(R.id.ssoButton)!!.performClick()
        val profile = follow()
        waitFor("the score and ranking") { Start.texts(profile).containsAll(listOf("15 Punkte", "1. Mia")).takeIf { it } }
    }

    private lateinit var main: FragmentActivity

    /** Logs in as Mia, opens the app again and taps the Chat tab; returns the chat's view. */
    private fun openChat(): View {
        signIn("Mia")
        main = Start.launch() as FragmentActivity
        tap(main, "Chat")
        val fragment = waitFor("the chat") { main.supportFragmentManager.fragments.firstOrNull { it is ChatFragment && it.view != null } }
        return fragment.requireView()
    }

    /** The row of the chat list that shows this text. */
    private fun row(chat: View, text: String): View? {
        val list = chat.findViewById<RecyclerView>(R.id.chatRecycler)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.messageText)?.text?.toString() == text }
    }

    /** The visible view under view that shows this text. */
    private fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
