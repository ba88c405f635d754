package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Column of a record alias type. Its stored state lives in the delegate, and every setter calls
   * modifying(true) only when the value actually changes.
   */
  final static class RecordColumn extends BaseRegularElement<OraRecordColumn> implements OraRecordColumn {
    /**
     * Private, so columns are only made inside this model and are tied to a positioning, naming
     * family of their alias type.
     */
    private RecordColumn(@NotNull BaseFamily<RecordColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      var result = ObjectKind.COLUMN;
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(0);
      }
      return result;
    }

    @Override
    @NotNull
    public AliasType getParent() {
      // The owner of the parent family must be an AliasType, or the cast fails. A null owner ends
      // in an IllegalStateException, not a null return.
      var result = (AliasType)getParentFamily().owner;
      if (result == null) {
        $$$reportNull$$$0(2);
      }
      return result;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<RecordColumn> getParentFamily() {
      var result = (BasePositioningNamingFamily<RecordColumn>)super.getParentFamily();
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(3);
      }
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      var result = getParent();
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(4);
      }
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind family) {
      var result = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, family);
      if (result == null) {
        $$$reportNull$$$0(7);
      }
      return result;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A record column is a leaf: it has no children, no family kinds and no families, and
      // familyOf always returns null.
      JBIterable<BasicModElement> result = JBIterable.empty();
      if (result == null) {
        $$$reportNull$$$0(8);
      }
      return result;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }
      return result;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(10);
      }
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always asks for the full identity.
      var result = identity(true);
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(11);
      }
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      var result = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(12);
      }
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement sibling) {
      if (sibling == null) {
        $$$reportNull$$$0(13);
      }
      // A sibling that is not a record column is ordered as equal (0), and only record columns go
      // to the shared ordering helper.
      if (!(sibling instanceof OraRecordColumn)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraRecordColumn)sibling);
    }

    @Override
    @NotNull
    public String identity(boolean full) {
      var result = OraGeneratedModelUtil.identity((BasicElement)this, full);
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(14);
      }
      return result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      var result = OraGeneratedModelUtil.getDisplayName(this);
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(15);
      }
      return result;
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      OraGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return OraGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      OraGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind pid) {
      if (pid == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      var parent = getParent();
      // The database is taken from the owning alias type.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // Reached through getAliasType rather than getParent, and it yields null when there is no
      // alias type.
      var aliastype = getAliasType();
      return aliastype != null ? aliastype.getSchema() : null;
    }

    @Override
    public @NotNull DataType getDataType() {
      // A null data type from the delegate is reported as an IllegalStateException, not passed on.
      var result = getDelegate().getDataType();
      if (result == null) {
        $$$reportNull$$$0(17);
      }
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType oraDataType) {
      if (oraDataType == null) {
        $$$reportNull$$$0(18);
      }
      // Unchanged values return before modifying(true), so an equal data type never marks the
      // column as modified.
      if (getDataType().equals(oraDataType)) return;
      modifying(true);
      getDelegate().setDataType(oraDataType);
    }


    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull String getName() {
      var result = getNameImpl();
      //noinspection ConstantConditions
      if (result == null) {
        $$$reportNull$$$0(19);
      }
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename is given
      // the previous name after the new one is stored.
      var oldName = getName();
      getDelegate().setName(value);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Same pattern as the other flag setters: skip equal values, mark modified, then write to
      // the delegate.
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Position is a short, so it holds at most 32767.
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }

    // Builds the failure for a null @NotNull argument (IllegalArgumentException) or return value (IllegalStateException)
    private static void $$$reportNull$$$0(int i) {
      boolean argument;
      // The codes listed here are parameter checks and use the three-part argument message. Every
      // other code is a return-value check.
      switch (i) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          argument = true;
          break;
        default:
          argument = false;
          break;
      }
      String format = argument
                      ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                      : "@NotNull method %s.%s must not return null";
      // Three slots hold parameter, class and method, and two hold class and method, to match the
      // %s count of the chosen format. For example, code 5 gives "Argument for @NotNull parameter
      // 'consumer' of
      // com/intellij/database/dialects/oracle/model/OraImplModel$RecordColumn.exportProperties
      // must not be null".
      Object[] args = new Object[argument ? 3 : 2];
      switch (i) {
        case 1: args[0] = "parentFamily"; break;
        case 5: args[0] = "consumer"; break;
        case 6: args[0] = "_properties"; break;
        case 13: args[0] = "other"; break;
        case 16: args[0] = "kind"; break;
        case 18: args[0] = "dataType"; break;
        case 20: args[0] = "name"; break;
        // For return checks the first slot is the class name and the second is the method name.
        default: args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$RecordColumn"; break;
      }
      switch (i) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$RecordColumn";
          break;
        case 2: args[1] = "getParent"; break;
        case 3: args[1] = "getParentFamily"; break;
        case 4: args[1] = "getDasParent"; break;
        case 7: args[1] = "getDasChildren"; break;
        case 8: args[1] = "getChildren"; break;
        case 9: args[1] = "getFamilyKinds"; break;
        case 10: args[1] = "getFamilies"; break;
        case 11: case 14: args[1] = "identity"; break;
        case 12: args[1] = "getPredecessors"; break;
        case 15: args[1] = "getDisplayName"; break;
        case 17: args[1] = "getDataType"; break;
        case 19: args[1] = "getName"; break;
        // Codes 0 and any unlisted code name getKind.
        default: args[1] = "getKind"; break;
      }
      switch (i) {
        case 1: args[2] = "<init>"; break;
        case 5: args[2] = "exportProperties"; break;
        case 6: args[2] = "importProperties"; break;
        case 13: args[2] = "getDisplayOrder"; break;
        case 16: args[2] = "familyOf"; break;
        case 18: args[2] = "setDataType"; break;
        case 20: args[2] = "setName"; break;
        default: break;
      }
      String message = String.format(format, args);
      // Argument failures throw IllegalArgumentException and return failures throw
      // IllegalStateException, so this method never returns normally.
      RuntimeException e = argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
      throw e;
    }
  }
}
