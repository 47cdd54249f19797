/*
 * Shows address cards with a default radio and optional edit and delete buttons, built on
 * SuperAdapter, which holds items and a base onClick. Binding tags each clickable view with its
 * Address and routes it to this adapter's onClick, which reads the tag back. Choosing an address
 * either hands a default copy to the listener or, when isSwitchDefaultAddressOnRadioSelection is
 * false, changes isDefault flags in the list itself. Edit and delete are only forwarded.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.databinding.AddressSingleItemBinding
import com.britetro.bizcrum.tools.Methods

class AddressListAdapter(
    private val mContext: Context?,
    list: List<Address>?
) : SuperAdapter<Address>() {
    /**
     * These flags are read only while binding, so after a change the rows must be rebound before
     * the buttons appear or vanish.
     */
    var isEditAllowed: Boolean = false
    var isDeleteAllowed: Boolean = false
    var listener: AddressActionListener? = null
    var isSwitchDefaultAddressOnRadioSelection: Boolean = false

    init {
        items = list
    }

    /**
     * Removes the first element equal to address and redraws every row. The list given to the
     * constructor must support removal.
     */
    fun removeAddress(address: Address?) {
        if (items != null) {
            (items as MutableList?)!!.remove(address)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks the chosen address default and clears the flag on every other non-null element not
     * equal to it, then redraws so radios and default tags follow. Example: if A was default and C
     * is chosen, A and B end false and C true.
     */
    private fun resetOther(address: Address) {
        address.isDefault = true
        if (items != null) {
            for (i in items!!.indices) {
                val `as` = items!![i]
                if (`as` != address && `as` != null) {
                    `as`.isDefault = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        // Rows that are not an AddressViewHolder keep whatever super bound.
        if (items == null) return
        if (viewHolder is AddressViewHolder) {
            val address = items!![position]

            val binding = viewHolder.binding


            // The radio and the whole card carry the same address tag, so tapping either takes the
            // same path in onClick.
            binding.radioBT.visibility = View.VISIBLE
            binding.radioBT.isChecked = address?.isDefault == true
            binding.radioBT.tag = address
            binding.radioBT.setOnClickListener(this)
            binding.parent.tag = address
            binding.parent.setOnClickListener(this)

            binding.defaultTagTV.setText(mContext?.getString(R.string.default_address))
            binding.defaultTagTV.visibility = if (address?.isDefault == true) View.VISIBLE else View.GONE

            // The street text is built only when line1 passes Methods.valid. line2 follows after
            // ", ", landmark goes on a new line, and a trailing comma is added: "Flat 4", "MG
            // Road", "Near Park" give "Flat 4, MG Road,\nNear Park,". Without a valid line1 the
            // card shows n_a, even when line2 is set.
            var addressStr = ""

            var address1 = address?.line1
            if (Methods.valid(address1)) {
                val sb = StringBuilder()
                sb.append(address1)
                address1 = address?.line2
                if (Methods.valid(address1)) {
                    sb.append(", ").append(address1)
                }
                address1 = address?.landmark
                if (Methods.valid(address1)) {
                    sb.append(",\n").append(address1)
                }
                addressStr = sb.toString()
            }

            if (Methods.valid(addressStr)) {
                binding.addressTV.setText("$addressStr,")
            } else {
                binding.addressTV.setText(mContext?.getString(R.string.n_a))
            }


            // <editor-fold defaultstate="collapsed" desc="Set post">
            if (Methods.valid(address?.city)) {
                binding.cityTV.visibility = View.VISIBLE
                binding.cityTV.setText(address?.city + " - " + address?.zipCode + ",")
            } else {
                binding.cityTV.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Set state">
            if (Methods.valid(address?.state)) {
                binding.stateTV.visibility = View.VISIBLE
                binding.stateTV.setText(address?.state)
            } else {
                binding.stateTV.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Set OP NO">
            if (Methods.valid(address?.phoneOptional)) {
                binding.altPhoneTV.visibility = View.VISIBLE
                binding.altPhoneTV.setText("${mContext?.getString(R.string.address_list_adapter_alt_no)}${address?.phoneOptional}")
            } else {
                binding.altPhoneTV.visibility = View.GONE
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Set Edit">
            if (isEditAllowed) {
                binding.editBT.visibility = View.VISIBLE
                binding.editBT.setTag(address)
                binding.editBT.setOnClickListener(this)
            } else {
                // Clearing the tag and listener keeps a recycled button from acting on an address
                // from an earlier bind. The delete button below does the same.
                binding.editBT.visibility = View.GONE
                binding.editBT.setTag(null)
                binding.editBT.setOnClickListener(null)
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Set Del">
            if (isDeleteAllowed) {
                binding.delBT.visibility = View.VISIBLE
                binding.delBT.tag = address
                binding.delBT.setOnClickListener(this)
            } else {
                binding.delBT.visibility = View.GONE
                binding.delBT.tag = null
                binding.delBT.setOnClickListener(null)
            }
            // </editor-fold>

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        // View type 103 gets an address card, and every other type is created by SuperAdapter.
        if (viewType == 103) {

            val binding = AddressSingleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)

            viewHolder = AddressViewHolder(binding)
        } else {

            viewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // A card tap counts only when the card holds an Address tag, and binding always tags the
        // radio.
        if (v.id == R.id.radioBT || (v.id == R.id.parent && v.tag is Address)) {
            if (isSwitchDefaultAddressOnRadioSelection) {
                if (listener != null) {
                    // In this mode the list is not reset: the address from makeClone is marked
                    // default and passed on, and with no listener the tap does nothing.
                    val address = (v.tag as Address).makeClone()
                    address.isDefault = true

                    listener!!.onMakeDefaultAddress(address)
                }
            } else {
                resetOther(v.tag as Address)
            }
        } else if (v.id == R.id.editBT && v.tag is Address) {
            // Edit and delete are only forwarded to the listener. The delete tap does not drop the
            // row; removeAddress does that.
            if (listener != null) listener!!.onEditAddress(v.tag as Address)
        } else if (v.id == R.id.delBT && v.tag is Address) {
            if (listener != null) listener!!.onRemoveAddress(v.tag as Address)
        }
    }

    interface AddressActionListener {
        fun onEditAddress(address: Address?)

        fun onRemoveAddress(address: Address?)

        fun onMakeDefaultAddress(address: Address?)
    }

    inner class AddressViewHolder(val binding: AddressSingleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
